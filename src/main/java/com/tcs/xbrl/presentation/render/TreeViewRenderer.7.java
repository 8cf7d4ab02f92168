package com.tcs.xbrl.presentation.render;
import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.Dimension;
import com.tcs.xbrl.dimension.ExplicitDimension;
import com.tcs.xbrl.dimension.HyperCube;
import com.tcs.xbrl.dimension.TypedDimension;
import com.tcs.xbrl.dimension.ViewScenario;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.org.apache.xerces.impl.xs.traversers.XSDElementTraverser;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import javax.swing.JTree;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.xml.namespace.QName;
import org.w3c.dom.Element;

public class TreeViewRenderer extends GenericRenderer implements Renderer {

	public static String selectedTaxonomy ;
	public static HashMap<String, HashMap<HyperCube, HashSet<String>>> presRoleTohyperToitems = new HashMap<String, HashMap<HyperCube, HashSet<String>>>();

	public static class ContextIDValueContainer {
		private String contextID;
		private String value;
		private String itemUID;
		private Element instance;

		public Element getInstance() {
			return instance;
		}

		public void setInstance(Element instance) {
			this.instance = instance;
		}

		/**
		 * @return the itemUID
		 */
		public String getItemUID() {
			return itemUID;
		}

		/**
		 * @param itemUID the itemUID to set
		 */
		public void setItemUID(String itemUID) {
			this.itemUID = itemUID;
		}

		public ContextIDValueContainer(String cID, String value, String itemUID, Element instance) {
			this.contextID = cID;
			this.value = value;
			this.itemUID = itemUID;
			this.instance = instance;
		}

		/**
		 * @return the contextID
		 */
		public String getContextID() {
			return contextID;
		}

		/**
		 * @param contextID
		 *            the contextID to set
		 */
		public void setContextID(String contextID) {
			this.contextID = contextID;
		}

		/**
		 * @return the value
		 */
		public String getValue() {
			return value;
		}

		/**
		 * @param value
		 *            the value to set
		 */
		public void setValue(String value) {
			this.value = value;
		}

		public String toString() {
			return new StringBuilder().append(contextID).append(" ").append(value).toString();
		}

	}

	public class ValueTableModel extends AbstractTableModel {
		// Start and end dates of the duration contexts
		private HashSet<String> startDates = new HashSet<String>();
		private HashSet<String> endDates = new HashSet<String>();
		public ArrayList<ContextModel> getListToOperateForSpan(HashMap<String, ArrayList<ContextModel>> prevoius,String previousAxis,String previousaxisType, Boolean typedOrExplicit,Object CurrentUpperValue){
			ArrayList<ContextModel> retList= new ArrayList<ContextModel>();
			for(String val: prevoius.keySet()){
				ArrayList<ContextModel> list=prevoius.get(val);
				ContextModel con= list.get(0);
				if(typedOrExplicit){
					if(previousaxisType.equals("typed")){
						if(con.viewScenario.typedDimension.get(previousAxis).equals(CurrentUpperValue))
							return list;
					}
					else if(previousaxisType.equals("explicit")){

						if(con.viewScenario.explicitDimension.get(previousAxis).equals(CurrentUpperValue.toString() ) )
							return list;
					}
				}
				else{
					if(previousaxisType.equals("typed")){
						if(con.viewScenario.typedDimension.get(previousAxis).equals(CurrentUpperValue))
							return list;
					}
					else if(previousaxisType.equals("explicit")){

						if(con.viewScenario.explicitDimension.get(previousAxis).equals(CurrentUpperValue.toString()))
							return list;
					}
				}
			}
			return retList;
		}
		public void getFinalContextList(){
			HashSet<ContextModel> contextSet= new HashSet<ContextModel>();
			List<ContextModel> finalContextList= new ArrayList<ContextModel>();
			for(DisplayEntry pe: displayEntries){
				for(ContextModel c: pe.getValues().keySet()){
					contextSet.add(c);
				}
			}
			for(ContextModel c: contextSet){
				finalContextList.add(c);
			}
			contextList.clear();
			contextList=finalContextList;
		}
		private void addDefaultInDisplayEntries(String role){
			
			for(DisplayEntry pe: displayEntries){
				if(pe.getValues().size()>0){
				if( selectedTaxonomy.equals("CAR2012") || selectedTaxonomy.equals("COM2012") || selectedTaxonomy.equals("CAR2015")){
					if (role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/RelatedPartyTransactions") || role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ReconciliationOfIndirectTaxes") || role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/RelatedPartyTransactions") || role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ReconciliationOfIndirectTaxes") ) {
						processDisplayentry(pe, role);

					}
					else{
						processDisplayentryForCAR(pe,role);
					}
				}
				else{
					processDisplayentry(pe, role);
				}
			}
			}
			
		}
		
		private void processDisplayentryForCAR(DisplayEntry pe, String role) {
			
			
			if(pe.getInTableOrNormal().equals(role)){
				ArrayList<ContextModel> toremoveFromSet= new ArrayList<ContextModel>();
				for(ContextModel c: pe.getValues().keySet()){
					if(c.viewScenario!=null){
						if(!c.viewScenario.explicitDimension.isEmpty() || !c.viewScenario.typedDimension.isEmpty()){
						toremoveFromSet.add(c);
					}
					}
				}
				for(ContextModel c:toremoveFromSet){
					pe.getValues().remove(c);
				}
			
			}
			else{
			String hyperCubeName = pe.getInTableOrNormal();
			ArrayList<QName> axisAvailables = new ArrayList<QName>();
			ArrayList<String> expilcit = new ArrayList<String>();
			ArrayList<String> typed = new ArrayList<String>();
			
			if(!role.equals(hyperCubeName))
			for(HyperCube hc: presRoleTohyperToitems.get(role).keySet()){
				
				if(hc.getqName().getLocalPart().equals(hyperCubeName)){
					
					for(Dimension d: hc.getDimensions()){
						if(d instanceof ExplicitDimension){
							expilcit.add(d.getQName().getLocalPart());
						}
						if(d instanceof TypedDimension){
							typed.add(d.getQName().getLocalPart());
						}
						axisAvailables.add(d.getQName());
					}
					break;
				}
			}
			
			ArrayList<ContextModel>differentTableContext = new ArrayList<ContextModel>();
			for(ContextModel c: pe.getValues().keySet()){
				boolean flag =false;
				
				if(axisAvailables.size()>0 && c.viewScenario==null){
					differentTableContext.add(c);
					continue;
				}
				if(axisAvailables.size()!=(c.viewScenario.explicitDimension.size()+c.viewScenario.typedDimension.size())){
					differentTableContext.add(c);
					continue;
				}
				
				if(c.viewScenario.explicitDimension.size()==expilcit.size()){
					for(String str:c.viewScenario.explicitDimension.keySet()){
						if(!expilcit.contains(str)){
							flag=true;
							
							break;	
						}
					}
				}
				else{
					flag=true;
				}
				
				if(c.viewScenario.typedDimension.size()==typed.size()){
					for(String str:c.viewScenario.typedDimension.keySet()){
						if(!typed.contains(str)){
							flag=true;
							
							break;	
						}
					}
				}
				else{
					flag=true;
				}
				if(flag){
				differentTableContext.add(c);
				}
				}
				for(ContextModel c: differentTableContext){
					pe.getValues().remove(c);
				}
			
		}
		}
HashMap<String, HashMap<String, ContextModel>> replacementAccordingTotable= new HashMap<String, HashMap<String, ContextModel>>();
		private void processDisplayentry(DisplayEntry pe, String role) {
			HashMap<String,HashMap<String,HashMap<String,String>>> itemAxisDefaultMember;
			if( selectedTaxonomy.equals("CAR2012") || selectedTaxonomy.equals("COM2012") || selectedTaxonomy.equals("CAR2015")){
				 itemAxisDefaultMember= getDefinitionLinkProcessor().itemAxisDefaultMemberForCar;
			}
			else{
				 itemAxisDefaultMember= getDefinitionLinkProcessor().itemAxisDefaultMember;
			}
			if(pe.getInTableOrNormal().equals(role)){
				ArrayList<ContextModel> toremoveFromSet= new ArrayList<ContextModel>();
				for(ContextModel c: pe.getValues().keySet()){
					if(c.viewScenario!=null){
						if(!c.viewScenario.explicitDimension.isEmpty() || !c.viewScenario.typedDimension.isEmpty()){
						toremoveFromSet.add(c);
					}
					}
				}
				for(ContextModel c:toremoveFromSet){
					pe.getValues().remove(c);
				}
			
			}
			else{
			
		int explicitAxisIntable=0; 
		
		ArrayList<String> axisAvailables= new ArrayList<String>();
		String Tablename= pe.getInTableOrNormal();
		for(String Defrole:definitionLinkProcessor.getHyperCubesForRoles().keySet()){
			for(HyperCube hc: (ArrayList<HyperCube>) (ArrayList) definitionLinkProcessor.getHyperCubesForRoles().get(Defrole)){
				
				if(hc.getqName().getLocalPart().equals(Tablename)){
					
					for(Dimension d: hc.getDimensions()){
						if(d instanceof ExplicitDimension){
							explicitAxisIntable++;
						}
						axisAvailables.add(d.getQName().getLocalPart());
					}
				}
			}
		}

		ArrayList<ContextModel>differentTableContext = new ArrayList<ContextModel>();
		for(ContextModel c: pe.getValues().keySet()){
			if(c.viewScenario!= null){
				boolean flag=false;
			for(String axis:c.viewScenario.explicitDimension.keySet()){
				if(!axisAvailables.contains(axis)){
					flag=true;
					break;
				}
			}
			for(String axis:c.viewScenario.typedDimension.keySet()){
				if(!axisAvailables.contains(axis)){
					flag=true;
					break;
				}
			}
			if(flag){
				differentTableContext.add(c);
			}
			}
			
		}
		for(ContextModel c: differentTableContext){
			pe.getValues().remove(c);
		}

		
		
		HashMap<ContextModel, String> dataToput= new HashMap<ContextModel, String>();
		
		ArrayList<ContextModel> removeContext= new ArrayList<ContextModel>();
		for(ContextModel c:pe.getValues().keySet()){
			if(replacementAccordingTotable.containsKey(pe.getInTableOrNormal()) && replacementAccordingTotable.get(pe.getInTableOrNormal()).containsKey(c.getId())){
				String data= (String) pe.getValues().get(c);
				removeContext.add(c);
				dataToput.put(replacementAccordingTotable.get(pe.getInTableOrNormal()).get(c.getId()), data);
				
			}
			
		}
		
		for(ContextModel cc:dataToput.keySet()){
			pe.getValues().put(cc,dataToput.get(cc));
		}
		
		for(ContextModel c:removeContext){
			pe.getValues().remove(c);
		}
		
		ArrayList<ContextModel> replace= new ArrayList<ContextModel>();
		
		dataToput= new HashMap<ContextModel, String>();
		for(ContextModel c: pe.getValues().keySet()){
			
			
			if(c.viewScenario == null){
				
					ContextModel copyContext= c.getcopy();
					copyContext.viewScenario= new ViewScenario();
					XSElementDecl decl = (XSElementDecl) linkBaseModel.getElemUIDDeclMap().get(pe.getUniqueID());
					String idName="";
					for(String axis: itemAxisDefaultMember.get(decl.fName).get(pe.getInTableOrNormal()).keySet()){
						if(itemAxisDefaultMember.get(decl.fName).get(pe.getInTableOrNormal()).get(axis).equals("empty")){
							continue;
						}
						else{
							String mem = itemAxisDefaultMember.get(decl.fName).get(pe.getInTableOrNormal()).get(axis);
							if(definitionLinkProcessor.getTableAxisFreezedMap().get(pe.getInTableOrNormal()) !=null && ((HashMap) definitionLinkProcessor.getTableAxisFreezedMap().get(pe.getInTableOrNormal())).get(axis.split(":")[2])!=null && 
									((String) ((HashMap) definitionLinkProcessor.getTableAxisFreezedMap().get(pe.getInTableOrNormal())).get(axis.split(":")[2])).equals(mem.split(":")[2])){
							continue;
							}
							mem= mem.substring(mem.lastIndexOf(":")+1);
							String axisName= axis.substring(axis.lastIndexOf(":")+1);
							copyContext.viewScenario.explicitDimension.put(axisName, mem );
							idName=idName+mem;
						}
						
					}
					 idName=c.getId()+idName;
					copyContext.setId(idName);
					
					HashMap<String,ContextModel> insidelIt=null;
					if(replacementAccordingTotable.containsKey(pe.getInTableOrNormal())){
						 insidelIt= replacementAccordingTotable.get(pe.getInTableOrNormal());
						 insidelIt.put(c.getId(), copyContext);
					}
					else{
					insidelIt= new HashMap<String, ContextModel>();
					insidelIt.put(c.getId(), copyContext);
					}
					replacementAccordingTotable.put(pe.getInTableOrNormal(), insidelIt);
					
					String data= (String) pe.getValues().get(c);
					dataToput.put(copyContext, data);
					
				
			}else if (c.viewScenario.explicitDimension.size() == explicitAxisIntable){
				
				continue;
			}else{
					ContextModel copyContext=c.getcopy();
					String temp="";
					XSElementDecl decl = (XSElementDecl) linkBaseModel.getElemUIDDeclMap().get(pe.getUniqueID());

					for(String axis: itemAxisDefaultMember.get(decl.fName).get(pe.getInTableOrNormal()).keySet()){
						if(itemAxisDefaultMember.get(decl.fName).get(pe.getInTableOrNormal()).get(axis).equals("empty")){
							continue;
						}
						else{
							String axisName= axis.substring(axis.lastIndexOf(":")+1);
							if(!copyContext.viewScenario.explicitDimension.isEmpty()){
								if(copyContext.viewScenario.explicitDimension.containsKey(axisName)){
									temp=temp+copyContext.viewScenario.explicitDimension.get(axisName);
								}
								else{
									String mem = itemAxisDefaultMember.get(decl.fName).get(pe.getInTableOrNormal()).get(axis);
									if(definitionLinkProcessor.getTableAxisFreezedMap().get(pe.getInTableOrNormal()) !=null && ((HashMap) definitionLinkProcessor.getTableAxisFreezedMap().get(pe.getInTableOrNormal())).get(axis.split(":")[2])!=null && 
											((String) ((HashMap) definitionLinkProcessor.getTableAxisFreezedMap().get(pe.getInTableOrNormal())).get(axis.split(":")[2])).equals(mem.split(":")[2])){
									continue;
									}
									mem= mem.substring(mem.lastIndexOf(":")+1);
									copyContext.viewScenario.explicitDimension.put(axisName, mem );
									temp=temp+mem;
								}
							}
						}
					}
					temp=c.getId()+temp;
					copyContext.setId(temp);
					
					HashMap<String,ContextModel> insidelIt=null;
					if(replacementAccordingTotable.containsKey(pe.getInTableOrNormal())){
						 insidelIt= replacementAccordingTotable.get(pe.getInTableOrNormal());
						 insidelIt.put(c.getId(), copyContext);
					}
					else{
					insidelIt= new HashMap<String, ContextModel>();
					insidelIt.put(c.getId(), copyContext);
					}
					replacementAccordingTotable.put(pe.getInTableOrNormal(), insidelIt);
					
					String data= (String) pe.getValues().get(c);
					dataToput.put(copyContext, data);
					
				}
				
			replace.add(c);
			}
		for(ContextModel cc:dataToput.keySet()){
			pe.getValues().put(cc, dataToput.get(cc));
		}
			
		for(ContextModel cc:replace){
			pe.getValues().remove(cc);
			RemovedContext.put(cc.getId(), cc);
		}
		replace = new ArrayList<ContextModel>();
		for(ContextModel c: pe.getValues().keySet()){
			if(c.viewScenario.explicitDimension.size() + c.viewScenario.typedDimension.size() != axisAvailables.size() ){
				replace.add(c);
			}
		}
		for(ContextModel cc:replace){
			pe.getValues().remove(cc);
		}
		
		
	}
		}
		HashMap<String,ContextModel> RemovedContext;
		
		DateValueFormatter dvf = new DateValueFormatter();

		public String getColumnName(int column) {

			if (column == 0) {
				return "Label";
			}
			ContextModel context = contextList.get(column - 1);
			ContextModel.Period period = context.getPeriod();
			if (period.getInstant() != null && period.getInstant().trim().length() > 0) {

				return new StringBuilder("As on: \n").append(dvf.formatValue(period.getInstant(), null)).toString();
			}

			else {
				if (period.getStartDate() != null && period.getStartDate().trim().length() > 0) {
					return new StringBuilder("During: \n").append(
							dvf.formatValue(period.getStartDate(), null).formattedValue).append("\n to \n").append(
							dvf.formatValue(period.getEndDate(), null).formattedValue).toString();

				}
			}
			return "All times";
		}

		public int getColumnCount() {
			if (contextList.size() > 0) {
				return contextList.size() + 1;
			}
			return 0;

		}

		public int getRowCount() {

			return displayEntries.size();
		}

		public Object getValueAt(int row, int column) {
			DisplayEntry entry = displayEntries.get(row);
			if (column == 0) {
				return entry.getLabel();
			}

			XSElementDecl decl = (XSElementDecl) linkBaseModel.getElemUIDDeclMap().get(entry.getUniqueID());

			boolean isTuple = XSDElementTraverser.isInSubstitutionGroup(decl, new QName("http://www.xbrl.org/2003/instance", "tuple"));

			ContextModel context = contextList.get(column - 1);
			if (isTuple) {
				HashMap<ContextModel, ArrayList<LinkBaseModel.UnitElement>> tupleInstances = linkBaseModel.getContextWiseElementsForXSDElementUniqueID(entry.getUniqueID());
				if (tupleInstances.get(context) != null && tupleInstances.get(context).size() != 0) {
					return "[Tuple, select to view]";
				} else {
					return "";
				}
			} else {
				linkBaseModel.getContextWiseElementsForXSDElementUniqueID(entry.getUniqueID());
				String values;
				values = (String) entry.getValues().get(context);
				if ("http://www.xbrl.org/2003/role/periodStartLabel".equals(entry.getLabelRole())) {
					if (context.getPeriod().getInstant() != null
							&& !startDates.contains(context.getPeriod().getInstant())) {
						return "";
					}
				}
				if (values == null) {
					if (entry.getValues().get(context) == null) {
						return null;
					}
					return null;
				} else if (values.length() > 0) {

					if (values.toString().contains("<")) {
						return "[HTML content, select to view]";
					}
					return values.toString();
				} else {

					return "Dimensional";
				}
			}

		}

		public ValueTableModel() {
			super();
			for (String contextID : linkBaseModel.getContextMap().keySet()) {
				ContextModel aContext = (ContextModel) linkBaseModel.getContextMap().get(contextID);
				if (aContext.getPeriod().getStartDate() != null) {
					startDates.add(aContext.getPeriod().getStartDate());
					endDates.add(aContext.getPeriod().getEndDate());
				}
			}
		}
	}

	public class ToolTipTreeCellRenderer implements TreeCellRenderer {
		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

			if (value != null) {
				String toolTipText = "";
				if (value instanceof DefaultMutableTreeNode
						&& ((DefaultMutableTreeNode) value).getUserObject() instanceof ContextIDValueContainer) {
					ContextIDValueContainer cIdValCon = (ContextIDValueContainer) ((DefaultMutableTreeNode) value).getUserObject();
					if (cIdValCon != null) {
						Object tipKey = ((ContextIDValueContainer) ((DefaultMutableTreeNode) value).getUserObject()).getContextID();
						ContextModel cm = (ContextModel) linkBaseModel.getContextMap().get(tipKey);
						toolTipText = getToolTip(cm);
						renderer.setToolTipText(toolTipText);
					}
				}else {
					renderer.setToolTipText("");
				}
			}

			return renderer;
		}
	}

	private String getToolTip(ContextModel context) {
		String timeText = null;
		if (context.getPeriod().isForEver())
			timeText = "For Ever";
		else if (context.getPeriod().getInstant() != null && context.getPeriod().getInstant().trim().length() > 0) {
			timeText = new StringBuilder("On: ").append(context.getPeriod().getInstant()).toString();
		} else {
			timeText = new StringBuilder("From:  ").append(context.getPeriod().getStartDate()).append(" To: ").append(
					context.getPeriod().getEndDate()).toString();
		}

		return timeText;
	}
}
