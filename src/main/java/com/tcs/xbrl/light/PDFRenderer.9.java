package com.tcs.xbrl.light;
import com.tcs.xbrl.light.formatter.DateValueFormatter;
import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import com.tcs.xbrl.light.formatter.ValueFormatter;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.DefaultTagProvider;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.PrettyHtmlSerializer;
import org.htmlcleaner.TagNode;

public class PDFRenderer {

  public ArrayList<String> currentPrevInstantString = new ArrayList<String>();
  public ArrayList<String> currentPrevDurationString = new ArrayList<String>();
  public DateValueFormatter dateValueFormatter = new DateValueFormatter();
  public String con = "";
  
  private ArrayList<String> sortAxislist(final Set<ContextModel> allContexts,boolean flag)
  {
    HashMap<String,Set<Object>> AxisValues = new HashMap<String,Set<Object>>();
    Set<Object> newSet;
    HashMap<ContextModel,HashMap<String,Object>> dimentionListOfContext = new HashMap<ContextModel,HashMap<String,Object>>();
    for(ContextModel t : allContexts)
    {
      getDimensionAnddata(t,true);
      dimentionListOfContext.put(t,getDimensionAnddata(t, true));
    }
    for (final ContextModel cm : dimentionListOfContext.keySet()) {
      
      for(final String s : dimentionListOfContext.get(cm).keySet())
      {
        if(AxisValues.get(s)!=null)
        {
          newSet = AxisValues.get(s);
        }
        else
        {
          newSet = new HashSet<Object>();
        }
        if(dimentionListOfContext.get(cm).get(s) instanceof DomainMember)
        {
          boolean flag1 = false;
          for(Object o : newSet)
          {
            if(o instanceof DomainMember)
            {
              DomainMember dd = (DomainMember) dimentionListOfContext.get(cm).get(s);
               if(dd.equals(o))
               {
                 flag1 =true;
                 break;
               }
            }
          }
          if(flag1 == false) newSet.add(dimentionListOfContext.get(cm).get(s));
        }
        else if(dimentionListOfContext.get(cm).get(s) instanceof String){
          newSet.add(dimentionListOfContext.get(cm).get(s));
        }
        AxisValues.put(s, newSet);
        
      }
      }
        HashMap<String,Integer> sizeOFaxis = new HashMap<String,Integer>();
        TreeSet<Integer> sizes = new TreeSet<Integer>();
        for(final String ss:AxisValues.keySet())
        {
      
          sizeOFaxis.put(ss,AxisValues.get(ss).size());
        sizes.add(AxisValues.get(ss).size());
        }
        ArrayList<String> finalAxisToGive = new ArrayList<String>();
        for(final Integer i : sizes)
        {
          for(final String ss : sizeOFaxis.keySet())
          {
            if(sizeOFaxis.get(ss).equals(i))
            {
              finalAxisToGive.add(ss);
              }
          }
        }
      return finalAxisToGive;
    }
    private ArrayList<String> sortAxislist(final Set<ContextModel> allContexts)
    {
      HashMap<String,Set<Object>> AxisValues = new HashMap<String,Set<Object>>();
      Set<Object> newSet;
      HashMap<ContextModel,HashMap<String,Object>> dimentionListOfContext = new HashMap<ContextModel,HashMap<String,Object>>();
      for(ContextModel t : allContexts)
      {
        getDimensionAnddata(t);
        dimentionListOfContext.put(t,getDimensionAnddata(t));
      }
      for (final ContextModel cm : dimentionListOfContext.keySet()) {
        
        for(final String s : dimentionListOfContext.get(cm).keySet())
        {
          if(AxisValues.get(s)!=null)
          {
            newSet = AxisValues.get(s);
          }
          else
          {
            newSet = new HashSet<Object>();
          }
          newSet.add(dimentionListOfContext.get(cm).get(s));
          AxisValues.put(s, newSet);
          
        }
        }
        ArrayList<ContextModel> con;
        HashMap<String,ArrayList<ContextModel>> allContextsInArray = new HashMap<String,ArrayList<ContextModel>>();
        con = new ArrayList<ContextModel>();
        for(final ContextModel cc:allContexts)
          {
          if(allContextsInArray.get("0")==null)
          {
            con = new ArrayList<ContextModel>();
          }
          else
          {
            con = allContextsInArray.get("0");
          }
            con.add(cc);
            allContextsInArray.put("0",con);
          }
          HashMap<String,Integer> sizeOFaxis = new HashMap<String,Integer>();
          TreeSet<Integer> sizes = new TreeSet<Integer>();
          for(final String ss:AxisValues.keySet())
          {
        
            sizeOFaxis.put(ss,AxisValues.get(ss).size());
          sizes.add(AxisValues.get(ss).size());
          }
          ArrayList<String> finalAxisToGive = new ArrayList<String>();
          for(final Integer i : sizes)
          {
            for(final String ss : sizeOFaxis.keySet())
            {
              if(sizeOFaxis.get(ss).equals(i))
              {
                finalAxisToGive.add(ss);
                }
            }
          }
        return finalAxisToGive;
      }
  private LinkedHashSet<ContextModel> TypedSortedContext(Set<ContextModel> allContexts, HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers,String role,String table)
  {
    HashMap<String,Set<Object>> AxisValues = new HashMap<String,Set<Object>>();
    Set<Object> newSet;
    HashMap<ContextModel,HashMap<String,Object>> dimentionListOfContext = new HashMap<ContextModel,HashMap<String,Object>>();
    for(ContextModel t : allContexts)
    {
      getDimensionAnddata(t,true);
      dimentionListOfContext.put(t,getDimensionAnddata(t, true));
    }
    for (final ContextModel cm : dimentionListOfContext.keySet()) {
      
      for(final String s : dimentionListOfContext.get(cm).keySet())
      {
        if(AxisValues.get(s)!=null)
        {
          newSet = AxisValues.get(s);
        }
        else
        {
          newSet = new HashSet<Object>();
        }
        if(dimentionListOfContext.get(cm).get(s) instanceof DomainMember)
        {
          boolean flag1 = false;
          for(Object o : newSet)
          {
            if(o instanceof DomainMember)
            {
              DomainMember dd = (DomainMember) dimentionListOfContext.get(cm).get(s);
               if(dd.equals(o))
               {
                 flag1 =true;
                 break;
               }
            }
          }
          if(flag1 == false) newSet.add(dimentionListOfContext.get(cm).get(s));
        }
        else if(dimentionListOfContext.get(cm).get(s) instanceof String){
          newSet.add(dimentionListOfContext.get(cm).get(s));
        }
        AxisValues.put(s, newSet);
        
      }
      }
    HashMap<String,ArrayList<Object>> axisValueAccordingToOrderPresentIncontext = new HashMap<String,ArrayList<Object>>();
    for(final String val : AxisValues.keySet())
    {
      Set<Object> values = AxisValues.get(val);
      boolean flagForTypedOrExplicit = false;
      ArrayList<Object> arraylistt;
        TreeSet<DomainMember> setDomain;
      for(Object i : values)
      {
        if(i instanceof String)
        {
          flagForTypedOrExplicit = true;
          break;
        }
      }
      if(flagForTypedOrExplicit)
      {
        arraylistt = sortDomainmember(values,role,val);
        axisValueAccordingToOrderPresentIncontext.put(val,arraylistt);
      }
      else
      {
        arraylistt = new ArrayList<Object>();
          setDomain = new TreeSet<DomainMember>();
        for(Object i : values)
        {
          
          if(i instanceof DomainMember)
          {
            DomainMember dm = (DomainMember) i;
            setDomain.add(dm);
          }
        }
        for(final DomainMember dd : setDomain)
        {
          arraylistt.add(dd);
        }
        axisValueAccordingToOrderPresentIncontext.put(val,arraylistt);
      }
    }
    
    ArrayList<ContextModel> con;
    HashMap<String,ArrayList<ContextModel>> allContextsInArray = new HashMap<String,ArrayList<ContextModel>>();
    con = new ArrayList<ContextModel>();
    for(final ContextModel cc:allContexts)
      {
      if(allContextsInArray.get("0")==null)
      {
        con = new ArrayList<ContextModel>();
      }
      else
      {
        con = allContextsInArray.get("0");
      }
        con.add(cc);
        allContextsInArray.put("0",con);
      }
      HashMap<String,Integer> sizeOFaxis = new HashMap<String,Integer>();
      TreeSet<Integer> sizes = new TreeSet<Integer>();
      for(final String ss:AxisValues.keySet())
      {
    
        sizeOFaxis.put(ss,AxisValues.get(ss).size());
      sizes.add(AxisValues.get(ss).size());
      }
      ArrayList<String> finalAxisToGive = new ArrayList<String>();
      for(final Integer i : sizes)
      {
        for(final String ss : sizeOFaxis.keySet())
        {
          if(sizeOFaxis.get(ss).equals(i))
          {
            finalAxisToGive.add(ss);
            }
        }
      }
    finalAxisToGive = sortAccordingToorder(role,finalAxisToGive,table);
    for(final String ss: finalAxisToGive)
    {
      allContextsInArray = getListForAxis(allContextsInArray, ss, axisValueAccordingToOrderPresentIncontext.get(ss), dimentionListOfContext,true);
        mapForAxisAndMembers.put(ss,allContextsInArray);
      
    }
    LinkedHashSet<ContextModel> returnSet = new LinkedHashSet<ContextModel>();

    for(int iii=0;iii<allContextsInArray.size();iii++)
    {
      ArrayList<ContextModel> recieve = arrangeAccordingToDate(allContextsInArray.get(iii+""));
      allContextsInArray.put(iii+"", recieve);
    }
    for(int iii=0;iii<allContextsInArray.size();iii++)
    {
      for(int ii= 0;ii<allContextsInArray.get(iii+"").size();ii++)
      {
        returnSet.add(allContextsInArray.get(iii+"").get(ii));
      }
    }
    return returnSet;
  }
  public ArrayList<ContextModel> arrangeAccordingToDate(ArrayList<ContextModel> listOfarray)
  {
    ArrayList<ContextModel> retList = new ArrayList<ContextModel>();
    ArrayList<ContextModel> listOfInstant = new ArrayList<ContextModel>();
    ArrayList<ContextModel> listOfDuration = new ArrayList<ContextModel>();
    for(ContextModel con : listOfarray)
    {
      if(con.instant!= null)
      {
        listOfInstant.add(con);
      }
      else
      {
        listOfDuration.add(con);
      }
    }
    ArrayList<ContextModel> listSortedInstant = sortDates(listOfInstant,"Instant");
    ArrayList<ContextModel> listSortedDuration = sortDates(listOfDuration,"Duration");
    if(listSortedDuration.size()>2)
    {
      for(int j= 0;j<2;j++)
      {
        if(currentPrevDurationString.contains(listSortedDuration.get(j).endDate))
        {
          retList.add(listSortedDuration.get(j));
        }
      }
    }
    else
    {
      for(int j= 0;j<listSortedDuration.size();j++)
      {
        if(currentPrevDurationString.contains(listSortedDuration.get(j).endDate))
        {
          retList.add(listSortedDuration.get(j));
        }
      }
    }
    if(listSortedInstant.size()>2)
    {
      for(int j= 0;j<3;j++)
      {
        if(currentPrevInstantString.contains(listSortedInstant.get(j).instant))
        {
          retList.add(listSortedInstant.get(j));
        }
      }
    }
    else
    {
      for(int j= 0;j<listSortedInstant.size();j++)
      {
        if(currentPrevInstantString.contains(listSortedInstant.get(j).instant))
        {
          retList.add(listSortedInstant.get(j));
        }
      }
    }
    return retList;
  }
  
  public ArrayList<ContextModel> sortDates(ArrayList<ContextModel> list ,String type)
  {
    ArrayList<ContextModel> returnCon =new ArrayList<ContextModel>(); 
    Date[] dateArray;
    dateArray = new Date[list.size()];
    int i = 0; 
    Date date;
    HashMap<Date,ContextModel> setListContext = new HashMap<Date,ContextModel>();
    for(final ContextModel con : list)
    {
      if(type.equals("Instant"))
        {
      date = getDateFromStringFormatDates(con.instant);
        dateArray[i] = date;
        setListContext.put(date,con);
        i++;
        }
      else
        {
      date = getDateFromStringFormatDates(con.endDate);
        dateArray[i] = date;
        setListContext.put(date,con);
        i++;
        }
      }
    Set<Date> setSorted = sortDates(dateArray);
    if(!setSorted.isEmpty())
    {
      dateArray = new Date[setSorted.size()];
        int i1 = 0;
      for(Date dd: setSorted)
      {
        returnCon.add(setListContext.get(dd));
      }
      return returnCon;
    }
    return returnCon;
  }
  public Set<Date> sortDates(Date [] dates  ) {
    Set<Date> dateSet;
    
    // latest date first
    dateSet = new TreeSet<Date>(new Comparator<Date>() {
      public int compare(Date date1, Date date2) {
      if(date1.before(date2)){
        return 1;
      }
      else if (date2.before(date1)) {
        return -1;
      }
      return 0;
      }
    });

    for (final Date date : dates) {
      if (date!=null) dateSet.add(date);
    }
      return dateSet;
  }
  
  private Date getDateFromStringFormatDates(String strDate)
  {    
    DateFormat formatter22 = new SimpleDateFormat("yyyy-MM-dd");
    java.util.Date retDate = null;
    try
    {
      retDate = formatter22.parse(strDate);
    }
    catch (ParseException e1)
    {
      e1.printStackTrace();
    }
    return retDate;
  }
  public InstanceReader instanceReader;
  public HashMap<String,ArrayList<ContextModel>> getListForAxis(HashMap<String,ArrayList<ContextModel>> contextHashmap,String AxisName,ArrayList<Object> axisValues,HashMap<ContextModel,HashMap<String,Object>> dimentionListOfContext,boolean flag)
  {
    ArrayList<ContextModel> returnList;
    HashMap<String,ArrayList<ContextModel>> rtncontextHashmap = new HashMap<String,ArrayList<ContextModel>>();
    int i = 0, maxsize = contextHashmap.size();
    for(int lisTid = 0;lisTid<maxsize;lisTid++)
    {
      ArrayList<ContextModel> contextToOperate = contextHashmap.get(lisTid+"");
      if(axisValues!=null)
      {
      for(final Object ss : axisValues)
      {
        returnList = new ArrayList<ContextModel>();
        for(final ContextModel cm : contextToOperate)
        {
          if(ss instanceof DomainMember)
          {
          DomainMember domainFrommap = (DomainMember) dimentionListOfContext.get(cm).get(AxisName);
        if(domainFrommap.equals(ss))
        {
            returnList.add(cm);
          }
          }
          else if(ss instanceof String)
          {
            if(dimentionListOfContext.get(cm).get(AxisName).equals(ss))
            {
              returnList.add(cm);
            }
          }
        }
      if(returnList.size()==0)
      {
      }
      else
      {
        rtncontextHashmap.put(i+"", returnList);
          i++;
          }
      }
      }
      }
    for(int ii = 0 ;ii<rtncontextHashmap.size();ii++)
    {
    }
    return rtncontextHashmap;
  }
  public HashMap<String,ArrayList<ContextModel>> getListForAxis(HashMap<String,ArrayList<ContextModel>> contextHashmap,String AxisName,Set<Object> axisValues,HashMap<ContextModel,HashMap<String,Object>> dimentionListOfContext)
  {
    ArrayList<ContextModel> returnList;
    HashMap<String,ArrayList<ContextModel>> rtncontextHashmap = new HashMap<String,ArrayList<ContextModel>>();
    int i=0;
    int maxsize = contextHashmap.size();
    for(int lisTid = 0;lisTid<maxsize;lisTid++)
    {
      ArrayList<ContextModel> contextToOperate = contextHashmap.get(lisTid+"");
      for(final Object ss : axisValues)
      {
        returnList = new ArrayList<ContextModel>();
        for(final ContextModel cm : contextToOperate)
        {
          if(dimentionListOfContext.get(cm).get(AxisName).equals(ss))
          {
            returnList.add(cm);
          }
        }
      if(returnList.size()==0){}
      else
      {
        rtncontextHashmap.put(i+"", returnList);
          i++;
          }
      
      }
      }
    for(int ii = 0 ;ii<rtncontextHashmap.size();ii++)
    {
    
    }
    return rtncontextHashmap;
  }
  private void createSingleContextView(PrintWriter document,ArrayList<DisplayEntry> values, HashSet<ContextModel> allContexts, String roleDef, String role ) throws Exception
      
  {
    ContextModel context = allContexts.iterator().next();
    String heading = null;
    String headerCell;
    FormattedValueAtts factValue;
    if(context.periodType==ContextModel.PeriodType.DURATION)
    {
      heading = dateValueFormatter.formatValue(context.startDate, null).formattedValue + " to "+ dateValueFormatter.formatValue(context.endDate, null).formattedValue;
    }
    else if(context.periodType==ContextModel.PeriodType.INSTANT)
    {
      heading = dateValueFormatter.formatValue(context.instant, null).formattedValue;
    }
    else
    {
      heading = "for ever";
    }
    headerCell = getCell(heading , 
        "font-weight:bold; font-size:14px; text-align:center; page-break-before:auto; page-break-after:avoid; page-break-inside:avoid;");
    document.print(headerCell);
    FactDetails fact;
    int maxLength=0;
    for(final DisplayEntry de:values)
    {
      maxLength =de.label.length()>maxLength?de.label.length():maxLength;
    }
    for(final DisplayEntry de: values)
      
    {
      fact = de.facts.get(context.id);
      if(fact!=null)
      {
        String valueCell;
        factValue = ValueFormatter.formatValue(de.type, fact.value, instanceReader.idUnitMap.get(fact.unitID));
        if(factValue.formattedValue.length()>150)
        {
          drawHugeHTML(document,de,factValue);
          continue;
        }
        else
        {
          valueCell = 
          getCell(
                  getParagraph(de.label + "&nbsp;&nbsp;", " font-size:14px; text-align:center; page-break-after:avoid;") +
              getCell(
                  ":"+factValue.formattedValue, " padding-left:"+(maxLength*6)+"px; "+" position:absolute;") ,
                  "position:relative;");
          document.print(valueCell);
        }
      }
    }
  }
  private void drawHugeHTML(PrintWriter document,DisplayEntry de, FormattedValueAtts factValue) throws Exception 
  {
    String labelCell = 
        getCell(de.label , 
            "font-weight:bold; font-size:14px; text-align:center; page-break-after:avoid; padding-top:30px;");
    document.print(labelCell);
    String formattedValue = factValue.formattedValue;
    TagNode bodyElement;
    String filename = "H"+System.currentTimeMillis(),valueCell;
    File tempFile = new File(filename+"_clean");
    CleanerProperties props;
    HtmlCleaner cleaner;
    TagNode cleanedHTML;
    PrettyHtmlSerializer serializer;
    props = new CleanerProperties();
    props.setTranslateSpecialEntities(true);
    props.setTransResCharsToNCR(true);
    props.setOmitComments(true);
    
    try 
    {
      PrintWriter textWriter = new PrintWriter(new FileWriter(tempFile));
      textWriter.print("<x:content xmlns:x='http://www.welrono.gov.in/container/'>"+formattedValue+"</x:content>");
      textWriter.flush();
      textWriter.close();
      cleaner = new HtmlCleaner(new DefaultTagProvider(),props);
      cleanedHTML = cleaner.clean(tempFile);
      serializer = new PrettyHtmlSerializer(props);
      bodyElement = cleanedHTML.getElementsByName("body", false)[0];
      formattedValue = serializer.getAsString((TagNode)bodyElement.getChildren().get(0));
    }
    catch(Exception ex)
    {
      throw ex;
    }
    finally
    {
      tempFile.delete();
      tempFile.deleteOnExit();
    }
      valueCell = "<x:container class='htmlContent'><div class=\"htmlContent\" style='page-break-inside:auto; page-break-before:avoid;'>"+ formattedValue +"</div></x:container>";
      document.print(valueCell);
    }
  }
