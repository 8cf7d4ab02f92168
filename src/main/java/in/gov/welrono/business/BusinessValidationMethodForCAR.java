package in.gov.welrono.business;

import com.tcs.xbrl.ValidationException;
import com.tcs.xbrl.calculation.CalculationLinkSpecificProcessor;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.ViewDomainMember;

import in.gov.welrono.gui.OffLineStarter;
import in.gov.welrono.gui.Starter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules of the CAR 2015 cost audit report: the products and the services of the
 * company are reported in contexts of their own, whose statements are checked apart.
 */
public class BusinessValidationMethodForCAR extends BusinessValidationMethodsForGenericRules {

	/** the product or service codes of the services */
	public static List<String> domainListforService = new ArrayList<String>();
	/** the contexts of the services and of the manufactured products */
	public static List<String> contextRefListforService = new ArrayList<String>();
	public static List<String> contextRefListforProduct = new ArrayList<String>();

	/**
	 * Sorts the dimensional contexts into those of services (a member named
	 * ...ServiceMember) and those of products, and runs the calculation checks of
	 * the service and of the product statements on them; their errors are reported
	 * with the others.
	 */
	public static String validateCalculationsOfProductsAndServices(BaseBusinessObject baseObj) throws ValidationException {
		domainListforService.clear();
		contextRefListforService.clear();
		contextRefListforProduct.clear();
		for (ContextModel context : baseObj.getContexts().values()) {
			if (context.viewScenario == null)
				continue;
			boolean service = false;
			for (String member : context.viewScenario.explicitDimension.values())
				service |= member.endsWith("ServiceMember");
			if (service) {
				contextRefListforService.add(context.getId());
				for (ViewDomainMember code : context.viewScenario.typedDimension.values())
					for (String value : code.domainMembers.values())
						if (!domainListforService.contains(value))
							domainListforService.add(value);
			} else {
				contextRefListforProduct.add(context.getId());
			}
		}
		CalculationLinkSpecificProcessor calculation = OffLineStarter.isOffLine ? OffLineStarter.getCalculationProcessor()
				: Starter.calculationProcessor;
		calculation.validateInstanceDocument2015ForServiceOnly(calculation.getLinkBaseModel().getInstanceDoc(), contextRefListforService);
		calculation.validateInstanceDocument2015ForProductOnly(calculation.getLinkBaseModel().getInstanceDoc(), contextRefListforProduct);
		return null;
	}
}
