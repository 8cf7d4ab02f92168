/*
 * Orders role URIs for rendering. init loads a fixed role list from a classpath file chosen by the
 * instance's scheme URI and the balanceSheet flag. compare ranks roles by that list, then by their
 * definition text from the taxonomy parser. taxonomyParser, instanceReader and the flag must be
 * set, and init called, before sorting.
 */
package com.tcs.xbrl.light;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class RoleComparator implements Comparator<String> {

	
	public TaxonomyParser taxonomyParser;
	public InstanceReader instanceReader;
	
	public boolean balanceSheet = false;
	private Map<String,Integer> roleOrderMap = new HashMap<String, Integer>();

	public void init()
	{
		// Clearing first lets init run again after balanceSheet or the instance changes without
		// mixing two lists.
		roleOrderMap.clear();
		// If the scheme URI matches none of the cases, fileName stays null, the stream cannot be
		// opened, the exception is printed and the map stays empty.
		String fileName = null;
		if(this.instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2011/08/27/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd")){
			if(this.balanceSheet == true)
				fileName = "/com/tcs/xbrl/light/PDFRenderer/balanceSheetOrderRoles";
			else
				fileName = "/com/tcs/xbrl/light/PDFRenderer/PLOrderRoles";
			}
		else if(this.instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd")){
			if(this.balanceSheet == true)
				fileName = "/com/tcs/xbrl/light/PDFRenderer/balanceSheetOrderRolesForCnI2012";
			else
				fileName = "/com/tcs/xbrl/light/PDFRenderer/PLOrderRolesForCnI2012";
		}
		else if(this.instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd")){
				fileName = "/com/tcs/xbrl/light/PDFRenderer/CostAuditOrderRolesForCAR2012";
		}
		else if(this.instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd")){
				fileName = "/com/tcs/xbrl/light/PDFRenderer/ComplianceOrderRolesForCAR2012";
		}
		else if(this.instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")){
			fileName = "/com/tcs/xbrl/light/PDFRenderer/CostAuditOrderRolesForCAR2015";
	}


	try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(fileName)))) {
		int i = 0;
			while( true )
			{
				String line = in.readLine();
				if( line == null )
				break;
				// Each line becomes a role key ranked by its zero-based line index, and a repeated
				// line keeps its last index.
				roleOrderMap.put(line, i);
				i++;
			}
		}catch( Exception ex )
		{
			ex.printStackTrace();
		}		
	}
public int compare(String o1, String o2) {
		
		String roleDef1 = taxonomyParser.roleTypeDefs.get(o1);
		String roleDef2 = taxonomyParser.roleTypeDefs.get(o2);
		Integer order1 = roleOrderMap.get(o1);
		Integer order2 = roleOrderMap.get(o2);
		if((roleDef1 == null) || (roleDef2 == null))
			return (roleDef1 == null ? 1 : 0) - (roleDef2 == null ? 1 : 0);
		else if( (order1 == null) && (order2 == null) )
		{
			return roleDef1.compareTo(roleDef2);
		}
		else if( ( order1 == null ) && ( order2 != null ) )
		{
			return 1;
		}
		else if( ( order1 != null ) && ( order2 == null ) )
		{
			return -1;
		}
		else
			return( order1.intValue() - order2.intValue() );
		
	}

	
}
