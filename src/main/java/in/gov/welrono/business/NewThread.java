/*
 * Runs one of three BusinessValidationMethod checks on its own thread, chosen by methodName, and
 * keeps the result in error. Each constructor stores only the fields its check uses and then
 * starts the thread, so the check may already be running when construction returns. Callers need
 * to wait for thread to finish, for example with join, before reading getError.
 */
package in.gov.welrono.business;

import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.HyperCube;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class NewThread implements Runnable {

	String axis;

	/**
	 * Written by the worker thread and not volatile, so a reader only reliably sees the final
	 * value after joining thread.
	 */
	String error;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	HashMap<String, HashMap<String, ArrayList<String>>> parentExemptList;
	HashMap<String, HashMap<String, HashMap<String, ArrayList<String>>>> childExemptList;
	Set<ContextModel> currItemsCmList;
	String methodName;
	Thread thread;

	ArrayList<String> itemsList = null;
	String tableName = null;
	HyperCube hCube = null;

	BaseBusinessObject baseObj;

	public NewThread(BaseBusinessObject baseObj, HyperCube hCube,
			ArrayList<String> mandatoryItemList,
			Set<ContextModel> currItemsCmList, String methodName) {

		this.baseObj = baseObj;
		this.hCube = hCube;
		this.methodName = methodName;
		this.itemsList = mandatoryItemList;
		this.currItemsCmList = currItemsCmList;
		// Every field is assigned before start, and Thread.start makes those writes visible to
		// run.
		thread = new Thread(this, methodName);
		thread.start();

	}

	public NewThread(
			String axis,
			BaseBusinessObject baseObj,
			HashMap<String, HashMap<String, ArrayList<String>>> parentExemptList,
			HashMap<String, HashMap<String, HashMap<String, ArrayList<String>>>> childExemptList,
			ArrayList<String> itemsList, String methodName, String tableName) {
		this.axis = axis;
		this.baseObj = baseObj;
		this.parentExemptList = parentExemptList;
		this.childExemptList = childExemptList;
		this.methodName = methodName;
		this.tableName = tableName;
		this.itemsList = itemsList;
		thread = new Thread(this, methodName);
		thread.start();

	}

	public NewThread(ArrayList<String> itemsList, String axis,
			BaseBusinessObject baseObj, String methodName, String tableName) {
		this.axis = axis;
		this.baseObj = baseObj;
		this.methodName = methodName;
		this.itemsList = itemsList;
		this.tableName = tableName;
		thread = new Thread(this, methodName);
		thread.start();

	}

	@Override
	public void run() {

		try {
			// Names are matched case-insensitively; any other name runs no check and leaves error
			// null.
			if (methodName.equalsIgnoreCase("validateOrder")) {
				error = BusinessValidationMethod.validateOrder(itemsList, axis,
						tableName, baseObj);
			} else if (methodName.equalsIgnoreCase("validateParentChild")) {
				error = BusinessValidationMethod.validateParentChild(axis,
						baseObj, parentExemptList, childExemptList, itemsList,
						tableName);
			} else if (methodName
					.equalsIgnoreCase("mandatoryLineItemCheckForATable")) {

				error = BusinessValidationMethod
						.mandatoryLineItemCheckForATable(baseObj, hCube,
								itemsList, currItemsCmList);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception thrown by the check becomes the result message, which includes the
			// exception's text, so the caller gets it through getError rather than a throw.
			error = "The check " + methodName + " could not be run: " + e;
		}
	}

}
