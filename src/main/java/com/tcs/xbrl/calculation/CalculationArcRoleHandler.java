package com.tcs.xbrl.calculation;

import java.util.ArrayList;

/**
 * Computes the value that the facts of a calculation arcrole add up to.
 */
public interface CalculationArcRoleHandler {

	Double processValues(ArrayList<Double> values, ArrayList<Double> weights);
}
