package in.gov.welrono.business;

/**
 * The rule methods that all taxonomies share; the helpers come from BusinessValidationMethod.
 */
public class BusinessValidationMethodsForGenericRules extends BusinessValidationMethod {
}
