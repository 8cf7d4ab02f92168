package com.tcs.xbrl.light;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;

public class PDFRenderer {
    public ArrayList<String> currentPrevDurationString = new ArrayList<String>();
    public HashMap<String, ArrayList<String>> presRolesHypercubes;
    public HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();

    public TaxonomyParser taxonomyParser;
    public InstanceReader instanceReader;
    Properties dimensionProp = new Properties();
    public static int k = 0;
    public TwoCounters twoCounters = new TwoCounters();
    HashMap<String, HashMap<String, String>> ContextRefAxisMemberMap = new HashMap<>();
    InputStream input = PDFRenderer.class.getResourceAsStream("/in/gov/welrono/resources/DimensionElemLabel.properties");

    private boolean drawValuesForCAR(PrintWriter document, PresentationEntryComparator presentationEntryComparator, String role, ArrayList<DisplayEntry> values, String head, boolean isCalc) {
        Set<ContextModel> allContexts = new HashSet<ContextModel>();
        int noOfcontextTosend = 4;
        int j = 0;
        twoCounters.setJ(j);
        try {
            dimensionProp.load(input);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ArrayList<ContextModel> lisContext = new ArrayList<ContextModel>();
        if (role.contains("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda")) {
        }
        if (!values.isEmpty()) {
            for (DisplayEntry value : values) {
                for (String contextId : value.facts.keySet()) {
                    FactDetails valuesForContext = value.facts.get(contextId);
                    if (valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0) {
                        ContextModel context = instanceReader.idContextMap.get(contextId);
                        System.out.println(allContexts.add(context));
                    }
                }
            }
            if (role.contains("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup")) {
                // drop the contexts ending on the second stored period end date
                ArrayList<ContextModel> toremove = new ArrayList<ContextModel>();
                if (currentPrevDurationString.size() > 1) {
                    String enddate = currentPrevDurationString.get(1);
                    if (enddate != null) {
                        for (ContextModel cc : allContexts) {
                            if (cc.endDate != null && cc.endDate.equals(enddate)) {
                                toremove.add(cc);
                            }
                        }
                    }
                    allContexts.removeAll(toremove);
                }
            }
            for (ContextModel cm : allContexts) {
                lisContext.add(cm);
            }
            String roleDef = taxonomyParser.roleTypeDefs.get(role);
            Collections.sort(values, presentationEntryComparator);
            processForcar(role, allContexts, values);
            Set<ContextModel> newAllContext = allContexts;

            Set<ContextModel> simpleContext = new HashSet<>();
            for (ContextModel cc : newAllContext) {
                if(cc.scenario==null){simpleContext.add(cc);continue;}
                if (cc.scenario.explicitDimension.isEmpty() && cc.scenario.typedDimension.isEmpty()) {
                    simpleContext.add(cc);
                }
            }

            HashSet<String> rolesForDefault = new HashSet<>();
            rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/GeneralInformation");
            rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAccountingPolicy");
            rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation");
            rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
            rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
            rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/GeneralInformationCompliance");
            rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement");
            rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ComplianceReportFormB");

            if(rolesForDefault.contains(role)) {
                //do the view as default and return
                newAllContext = simpleContext;

                ArrayList<String> refToRemove = new ArrayList<>();
                for (DisplayEntry dentry : values) {
                    if(!dentry.facts.keySet().isEmpty()) {
                        for (String conRef : dentry.facts.keySet()) {
                            ContextModel context = instanceReader.idContextMap.get(conRef);
                            if (context.scenario != null && (!context.scenario.explicitDimension.isEmpty() || !context.scenario.typedDimension.isEmpty())) {
                                refToRemove.add(conRef);
                            }
                        }
                    }
                }
                for (String ref : refToRemove) {
                    for (DisplayEntry dentry : values) {
                        if (dentry.facts.containsKey(ref)) {
                            dentry.facts.remove(ref);
                        }
                    }
                }

                TreeSet<ContextModel> newAllContext1 = new TreeSet<ContextModel>();
                if (!simpleContext.isEmpty()) {
                    for (ContextModel cc : simpleContext) {
                        newAllContext1.add(cc);
                    }
                    twoCounters = createRegularViewForCar(document, values, newAllContext1, roleDef, role, true, twoCounters);
                }
                return true;
            }

            if (role.equals("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosureOfGeneralInformationAboutCompany")) {
                return true;
            }
            ArrayList<String> tables = new ArrayList<>();
            HashSet<String> tables1 = new HashSet<>();
            for (DisplayEntry de : values) {

                if(itemAxisDefaultMap.containsKey(de.qName.getLocalPart())){
                    for(String hyper:itemAxisDefaultMap.get(de.qName.getLocalPart()).keySet()){
                        if(presRolesHypercubes.containsKey(role) && presRolesHypercubes.get(role).contains(hyper)){
                            tables1.add(hyper);
                        }
                    }
                }
            }
            ArrayList<String> Alltables = presRolesHypercubes.get(role);
            for (String dd : Alltables) {
                if (tables1.contains(dd)) {
                    tables.add(dd);
                }
            }
            for (String table : tables) {
                HashMap<String, ArrayList<ContextModel>> AxiswiseContextList = new HashMap<>();
                ArrayList<ContextModel> lis1 = new ArrayList<ContextModel>();
                for (ContextModel cm : newAllContext) {
                    lis1.add(cm);
                }

                Set<ContextModel> allcon = new HashSet<ContextModel>();
                for (ContextModel cm : newAllContext) {
                    allcon.add(cm);
                }

                if (table.equals("DisclosureOfAdditionalInformationTangibleAssetsTable")) {

                }
                ContextRefAxisMemberMap = new HashMap<>();
                if (role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/RelatedPartyTransactions")) {
                    addDefault(role, values, table);
                }
                ArrayList<ContextModel> lis = new ArrayList<ContextModel>();
                for (ContextModel cm : allcon) {
                    lis.add(cm);
                }

                Set<ContextModel> simpleContext2 = new HashSet<>();
                for (ContextModel cc : allcon) {
                    if(cc.scenario==null){simpleContext2.add(cc);continue;}
                    if (cc.scenario.explicitDimension.isEmpty() && cc.scenario.typedDimension.isEmpty()) {
                        simpleContext2.add(cc);
                    }
                }
                allcon.removeAll(simpleContext2);
                // group the dimensional contexts by the product of their axis hash codes
                for (ContextModel cc : allcon) {
                    int i = 1;
                    if (cc.scenario != null) {
                        if (!cc.scenario.explicitDimension.isEmpty()) {
                            for (String ss : cc.scenario.explicitDimension.keySet()) {
                                i = i * ss.hashCode();
                            }
                        }
                        if (!cc.scenario.typedDimension.isEmpty()) {
                            for (String ss : cc.scenario.typedDimension.keySet()) {
                                i = i * ss.hashCode();
                            }

                        }

                    }
                    if (AxiswiseContextList.containsKey(Integer.toString(i))) {
                        AxiswiseContextList.get(Integer.toString(i)).add(cc);
                    } else {
                        ArrayList<ContextModel> startArr = new ArrayList<>();
                        startArr.add(cc);
                        AxiswiseContextList.put(Integer.toString(i), startArr);
                    }
                }

                int i=1;
                for (String f : itemAxisDefaultMap.keySet()) {
                    if (itemAxisDefaultMap.get(f).containsKey(table)) {
                        for (String axis : itemAxisDefaultMap.get(f).get(table).keySet()) {
                            axis=instanceReader.nameSpacePrefixMap.get(axis.substring(0,axis.lastIndexOf(":")))+axis.substring(axis.lastIndexOf(":"));
                            i=i*axis.hashCode();
                        }
                        break;
                    }
                }
                String tablei = Integer.toString(i);
                allcon.clear();
                if(AxiswiseContextList.containsKey(tablei)) {
                    for (ContextModel cont : AxiswiseContextList.get(tablei)) {

                        allcon.add(cont);
                    }
                }

                boolean flagForExplicitSorting = false;
                boolean flagForTypedSorting = false;
                for (ContextModel cm : allcon) {
                    if (cm.scenario != null) {
                        flagForTypedSorting = true;
                    }
                }
                new ArrayList<>();
                if (table.contains("ClassificationOfBorrowingsTable")) {

                }
                HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers = new HashMap<>();
                LinkedHashSet< ContextModel > LinkedSet = TypedSortedContext(allcon, mapForAxisAndMembers, role, table);

                List<ContextModel> linkedSet1 = consolidateContexts(LinkedSet);
                List<ContextModel> disContexts = linkedSet1;

                ArrayList<DisplayEntry> val = new ArrayList<DisplayEntry>();
                val = createDisplayValues(table, values, role);

                // Calling function to get the entries which has no context or only null values
                val = processValForEmpty(val, disContexts);
                ArrayList<DisplayEntry> toremoveList = new ArrayList<DisplayEntry>();
                for (DisplayEntry dd : val) {
                    processValForAbstracts(dd, val, toremoveList);
                }
                for (DisplayEntry ff : toremoveList) {
                    val.remove(ff);
                }
                toremoveList=new ArrayList<>();
                for (DisplayEntry dd : val) {
                    processValForAbstracts(dd, val, toremoveList);
                }
                for (DisplayEntry ff : toremoveList) {
                    val.remove(ff);
                }
                toremoveList=new ArrayList<>();
                for (DisplayEntry dd : val) {
                    processValForAbstracts(dd, val, toremoveList);
                }
                for (DisplayEntry ff : toremoveList) {
                    val.remove(ff);
                }
                toremoveList=new ArrayList<>();
                for (DisplayEntry dd : val) {
                    processValForAbstracts(dd, val, toremoveList);
                }
                for (DisplayEntry ff : toremoveList) {
                    val.remove(ff);
                }
                Set<ContextModel> usableCon = new HashSet<ContextModel>();
                if (!val.isEmpty()) {
                    for (DisplayEntry value : val) {
                        for (String contextId : value.facts.keySet()) {
                            FactDetails valuesForContext = value.facts.get(contextId);
                            if (valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0) {
                                ContextModel context = instanceReader.idContextMap.get(contextId);
                                if (disContexts.contains(context)) {
                                    usableCon.add(context);
                                }
                                for (ContextModel ccm : disContexts) {
                                    if (areContextEquivalent(ccm, context)) {
                                        usableCon.add(ccm);
                                    }
                                }
                            }
                        }
                    }
                }

                ArrayList<ContextModel> conToRemove = new ArrayList<ContextModel>();
                for(ContextModel ccc : disContexts){
                    if(!usableCon.contains(ccc)){
                        conToRemove.add(ccc);
                    }
                }
                disContexts.removeAll(conToRemove);
                linkedSet1 = disContexts;

                // split the contexts into chunks of noOfcontextTosend, the remainder goes under "last"
                HashMap<String, ArrayList<ContextModel>> alltreeSet = new HashMap<>();
                int allSize = linkedSet1.size();
                int remain = allSize % (noOfcontextTosend);
                if (remain == 0) {
                    int ques = allSize / (noOfcontextTosend);
                    for (int n = 0; n < ques; n++) {
                        String s = n + "";
                        ArrayList<ContextModel> t = new ArrayList<ContextModel>();
                        ArrayList<ContextModel> toRemove = new ArrayList<>();
                        for (int p = 0; p < noOfcontextTosend; p++) {
                            ContextModel m = linkedSet1.get(p);
                            t.add(m);
                            toRemove.add(m);

                        }
                        for (ContextModel cc : toRemove) {
                            linkedSet1.remove(cc);
                        }
                        alltreeSet.put(s, t);

                    }
                } else {
                    int ques = allSize / (noOfcontextTosend);
                    for (int n = 0; n < ques; n++) {
                        String s = n + "";
                        ArrayList<ContextModel> t = new ArrayList<ContextModel>();
                        ArrayList<ContextModel> toRemove = new ArrayList<>();
                        for (int p = 0; p < noOfcontextTosend; p++) {
                            ContextModel m = linkedSet1.get(p);
                            t.add(m);
                            toRemove.add(m);

                        }
                        for (ContextModel cc : toRemove) {
                            linkedSet1.remove(cc);
                        }

                        alltreeSet.put(s, t);

                    }
                    String s1 = "last";
                    ArrayList<ContextModel> t1 = new ArrayList<ContextModel>();
                    ArrayList<ContextModel> toRemove = new ArrayList<>();
                    for (int p = 0; p < remain; p++) {
                        ContextModel m = linkedSet1.get(p);
                        t1.add(m);
                        toRemove.add(m);

                    }
                    for (ContextModel cc : toRemove) {
                        linkedSet1.remove(cc);
                    }
                    alltreeSet.put(s1, t1);
                }

                ArrayList<String> sortedAxis = new ArrayList<String>();
                sortedAxis=sortAxislist(allcon,true);

                sortedAxis= sortAccordingToorder(role, sortedAxis,table);

                k=0;
                twoCounters.setK(k);

                for (int m = 0; m < alltreeSet.size(); m++) {
                    LinkedHashSet<ContextModel> t = new LinkedHashSet<ContextModel>();
                    if (alltreeSet.containsKey(m + "")) {
                        for (ContextModel cc : alltreeSet.get(m + "")) {
                            t.add(cc);
                        }
                        twoCounters= createRegularViewTypedDimensionForCar(document, values, t, roleDef, role, true, sortedAxis, j, mapForAxisAndMembers, table,twoCounters);

                    } else {
                        for (ContextModel cc : alltreeSet.get("last")) {
                            t.add(cc);
                        }
                        twoCounters = createRegularViewTypedDimensionForCar(document, values, t, roleDef, role, true, sortedAxis, j, mapForAxisAndMembers, table,twoCounters);
                    }
                }

                for (String ref : ContextRefAxisMemberMap.keySet()) {
                    ContextModel context = instanceReader.idContextMap.get(ref);
                    if (context.scenario != null && !context.scenario.explicitDimension.isEmpty()) {
                        for (String axis : ContextRefAxisMemberMap.get(ref).keySet()) {
                            context.scenario.explicitDimension.remove(axis);
                        }
                    }
                    if (context.scenario.explicitDimension.isEmpty() && context.scenario.typedDimension.isEmpty()) {
                        context.scenario = null;
                    }
                }

                TreeSet<ContextModel> newAllContext1 = new TreeSet<ContextModel>();
            }
            TreeSet<ContextModel> newAllContext1 = new TreeSet<ContextModel>();
            if(role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup")){
            }
            if (!simpleContext.isEmpty()) {
                for (ContextModel cc : simpleContext) {
                    newAllContext1.add(cc);
                }
                twoCounters = createRegularViewForCar(document,values, newAllContext1, roleDef, role, true, twoCounters);
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean drawValuesOld(PrintWriter document, PresentationEntryComparator presentationEntryComparator, String role, ArrayList<DisplayEntry> values, String head, boolean isCalc) {
        TreeSet<ContextModel> allContexts = new TreeSet<ContextModel>();
        if (!values.isEmpty()) {
            for (DisplayEntry value : values) {
                for (String contextId : value.facts.keySet()) {
                    FactDetails valuesForContext = value.facts.get(contextId);
                    if (valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0) {
                        ContextModel context = instanceReader.idContextMap.get(contextId);
                        allContexts.add(context);
                    }
                }
            }

            String roleDef = taxonomyParser.roleTypeDefs.get(role);
            String roleHeader = getRoleHeaderPara(roleDef);
            document.print(roleHeader);
            Collections.sort(values, presentationEntryComparator);
            createRegularViewOldest(document, values, allContexts, roleDef, role, true);
            return true;
        }
        return false;
    }
    public ArrayList<String> parentChildDomainGet(QName parent, ArrayList<ArcModel> arcs) {
        ArrayList<String> list = new ArrayList<String>();
        HashMap<Double, QName> orderList = new HashMap<Double, QName>();
        for (ArcModel arc : arcs) {
            if (arc.from.get(0).qName.equals(parent)) {
                orderList.put(arc.order, arc.to.get(0).qName);
            }
        }
        for (double i = 1; i <= orderList.size(); i++) {
            list.add(instanceReader.nameSpacePrefixMap.get(orderList.get(i).getNamespaceURI()) + ":" + orderList.get(i).getLocalPart());
            ArrayList<String> childList = parentChildDomainGet(orderList.get(i), arcs);
            list.addAll(childList);
        }
        return list;
    }

    public String returnMemberCombination(ContextModel cm, ArrayList<String> axisList) {
        String finalstr = "";
        for (String axis : axisList) {
            if (!cm.scenario.explicitDimension.isEmpty() && cm.scenario.explicitDimension.containsKey(axis)) {
                finalstr = finalstr + cm.scenario.explicitDimension.get(axis) + "#";
            }
            if (!cm.scenario.typedDimension.isEmpty() && cm.scenario.typedDimension.containsKey(axis)) {
                DomainMember dm = cm.scenario.typedDimension.get(axis);
                for (String ss : dm.domainMembers.keySet()) {
                    finalstr = finalstr + dm.domainMembers.get(ss) + "#";
                }
            }
        }
        if (finalstr.contains("#")) {
            int x = finalstr.lastIndexOf("#");
            finalstr = finalstr.substring(0, x);

        }
        return finalstr;
    }
    public ArrayList<Object> sortDomainmember(Set<Object> domains, String role, String axis) {
        ArrayList<Object> finalreturnList = new ArrayList<Object>();

        ArrayList<String> returnlist = new ArrayList<String>();
        ArrayList<ArcModel> arcs = null;
        HashMap<QName, String> map = new HashMap<QName, String>();
        for (LinkModel link : taxonomyParser.presentationLinks) {
            if (link.role.equals(role)) {
                arcs = link.arcs;
            }
        }

        String namespaceforPrefix = "";
        for (String ss : instanceReader.nameSpacePrefixMap.keySet()) {
            if (!instanceReader.nameSpacePrefixMap.containsKey(ss)) {
                continue;
            }
            String tt = instanceReader.nameSpacePrefixMap.get(ss);
            if (tt != null && tt.equals(axis.substring(0, axis.lastIndexOf(":")))) {
                namespaceforPrefix = ss;
                break;
            }
        }
        QName axisQname = new QName(namespaceforPrefix, axis.substring(axis.lastIndexOf(":") + 1));
        returnlist = parentChildDomainGet(axisQname, arcs);
        for (String currentdomain : returnlist) {
            if (domains.contains(currentdomain)) {
                finalreturnList.add(currentdomain);
            }
        }
        return finalreturnList;
    }
}
