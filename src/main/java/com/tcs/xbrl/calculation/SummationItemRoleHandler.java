package com.tcs.xbrl.calculation;

import java.util.ArrayList;

/**
 * The summation-item arcrole: the sum of the values times their weights.
 */
public class SummationItemRoleHandler implements CalculationArcRoleHandler {

	public Double processValues(ArrayList<Double> values, ArrayList<Double> weights) {
		double sum = 0;
		for (int i = 0; i < values.size(); i++)
			sum += values.get(i).doubleValue() * weights.get(i).doubleValue();
		return Double.valueOf(sum);
	}
}
