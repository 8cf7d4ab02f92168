/*
 * Renders an XBRL instance as a PDF. render() orders the instance's contexts to fix the current
 * and previous period dates, registers value formatters and hides roles according to the schema
 * URI. It then writes the whole report as HTML into demo.html through writeItems or
 * writeItemsForCar. drawHTML cleans that file with HtmlCleaner and draws it onto an iText Document
 * through the xhtmlrenderer PDF renderer. For each role, the drawValues* methods split contexts
 * into plain and dimensional groups and call the createRegularView* methods, which fill HTMLTable
 * rows. Fields shared across these calls hold hidden roles, deferred long values, table counters
 * and default members added to contexts for one table.
 */
package com.tcs.xbrl.light;

import com.lowagie.text.pdf.PdfWriter;
import com.tcs.xbrl.light.formatter.DateValueFormatter;
import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import com.tcs.xbrl.light.formatter.MonetaryValueFormatter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.tcs.xbrl.light.formatter.BooleanValueFormatter;
import com.tcs.xbrl.light.formatter.PercentValueFormatter;
import com.tcs.xbrl.light.formatter.ValueFormatter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import javax.xml.namespace.QName;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Collections;
import java.util.TreeSet;
import javax.xml.stream.XMLStreamException;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.io.FileWriter;
import java.text.DateFormat;
import java.util.Comparator;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.DefaultTagProvider;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.PrettyHtmlSerializer;
import org.htmlcleaner.TagNode;
import com.tcs.xbrl.light.ContextModel.PeriodType;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * PDFRenderer renders the data in an XBRL Instance according to the presentation model 
 * from the taxonomy.
 */
/**
 * This class is responsible for writing the XBRL processed data to HTML presentation form
 * so that it can be viewed as a normal webpage.
 */
public class PDFRenderer {

    /**
     * Record of a value longer than 200 characters that the addPDFCells* methods take out of a
     * table cell. id is the number shown in the "Textual information (n) [See below]" placeholder.
     * writeItems and writeItemsForCar print each record through drawHugeHTML after the role's
     * tables and before its tuples.
     */
    private static class HugeHTMLDisplay {
        public DisplayEntry de;
        public FormattedValueAtts value;
        public int id;
    }

    /**
     * Maps a hypercube name to a map whose keys are matched against the third colon-separated part
     * of each axis key in addDefault. On a match, addDefault adds no default member for that axis,
     * so those contexts keep only the members they state.
     */
    public HashMap<String, HashMap<String, String>> tableAxisFreezedMap = new HashMap<String, HashMap<String, String>>();
    /**
     * Filled by render() with up to three distinct instant dates, latest first; a date is added
     * only while the list holds two or fewer. arrangeAccordingToDate keeps only the instant
     * contexts whose date appears here.
     */
    public ArrayList<String> currentPrevInstantString = new ArrayList<String>();
    /**
     * Filled by render() with up to two distinct duration end dates, latest first. Index 0 is the
     * latest and index 1 the one before it; drawValuesForCAR uses index 1 to drop contexts of the
     * earlier period. arrangeAccordingToDate keeps only durations ending on one of these dates.
     */
    public ArrayList<String> currentPrevDurationString = new ArrayList<String>();
	/**
	 * Maps an element local name to a hypercube name, then to an axis key, then to a default
	 * member key or the marker "empty". Before a key is compared with context scenarios, the part
	 * before its last colon is swapped for the instance prefix through nameSpacePrefixMap, because
	 * scenarios store axes and members in that prefixed form.
	 */
	public HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap  = new HashMap<String, HashMap<String, HashMap<String, String>>>();
	/**
	 * The presentation model and label model to be used during rendering
	 */
	public TaxonomyParser taxonomyParser;
	/**
	 * Model of the instance that will be rendered
	 */
	public InstanceReader instanceReader;

    /**
     * Receives the PDF bytes; render() binds a PdfWriter to this stream before it opens the
     * document, and the caller must set it beforehand.
     */
    public OutputStream output;

    /**
     * render() sets this formatter's maximum decimals from the instance, and writeItems or
     * writeItemsForCar sets its level of rounding. The level of rounding also drives the "all
     * monetary values are in ..." note printed above every table.
     */
    public MonetaryValueFormatter monetaryValueFormatter = new MonetaryValueFormatter();
    /**
     * A second MonetaryValueFormatter instance, registered for xsd:decimal. Neither the level of
     * rounding nor the maximum decimals are set on it anywhere in this class, so decimal values
     * keep the formatter's own settings.
     */
    public MonetaryValueFormatter decimalValueFormatter = new MonetaryValueFormatter();
	/**
	 * Registered for xsd:date and also used directly for the period headings and report titles,
	 * each time with a null unit.
	 */
	public DateValueFormatter	dateValueFormatter		= new DateValueFormatter();

    /**
     * Orders the given axes by the arc order under the given table in the
     * presentation link of the given role.
     */
    public ArrayList<String> sortAccordingToorder( String roleToChec, ArrayList<String> axisToBesorted, String table ) {
        ArrayList<String> returnsortedList = new ArrayList<String>();

        // The loop does not stop at the first match, so the last presentation link with this role
        // supplies the arcs.
        ArrayList<ArcModel> arcs = null;
        HashMap<Double, String> axisList = new HashMap<Double, String>();
        for ( LinkModel link : this.taxonomyParser.presentationLinks ) {
            if ( link.role.equals( roleToChec ) ) {
                arcs = link.arcs;
            }

        }
        for ( ArcModel arc : arcs ) {
            for ( String axis : axisToBesorted ) {
                String axisnew = "";
                // An axis may carry a prefix. Only the text after the first colon is compared with
                // arc local names, while the original prefixed string is what goes into the
                // result.
                if ( axis.contains( ":" ) ) {
                    axisnew = axis.substring( axis.indexOf( ":" ) + 1 );
                }
                else {
                    axisnew = axis;
                }
                // Only arcs from the table element to the axis count, keyed by their arc order.
                // Example: arcs Table→B with order 2.0 and Table→A with order 1.0, given input
                // [p:B, p:A], return [p:A, p:B]. An axis with no such arc is dropped, and of two
                // axes with the same order only the one met last survives.
                if ( arc.to.get( 0 ).qName.getLocalPart().equals( axisnew ) && arc.from.get( 0 ).qName.getLocalPart().equals( table ) ) {
                    axisList.put( arc.order, axis );
                }

            }

        }
        // TreeSet walks the order keys in ascending numeric order, which fixes the column-header
        // order of the axes.
        for ( double d : new TreeSet<Double>( axisList.keySet() ) ) {
            returnsortedList.add( axisList.get( d ) );
        }

        return returnsortedList;
    }

    /**
     * Supplies topCalculationElementsInRole, used to shade the total rows of a calculation, and
     * organizedLabelArcs, which getLabelForDim reads to label axes, members and tables.
     */
    public LinkProcessor linkProcessor;
    /**
     * Created in render() for the open Document and handed to the xhtmlrenderer in drawHTML, so
     * drawHTML can only run after render() has set it.
     */
    private PdfWriter   writer;
    /**
     * The writeItems loops skip every role URI held here. Each setRolesToRemove* method first
     * removes its roles and then adds back the ones to hide, so the set follows the latest
     * instance for the roles that method handles.
     */
    private Set<String> rolesNotToInclude                = new HashSet<String>();

    /**
     * Maps a role to the local names of its items. For roles outside their default lists,
     * createRegularView and createRegularViewForCar keep only the entries named here.
     */
    public HashMap<String, HashSet<String>> roleSimpleItems;

    /**
     * Maps a role to hypercube local names in the role's order. drawValues and drawValuesForCAR
     * draw tables in this order and expect every role that reaches the table step to be present.
     */
    public HashMap<String, ArrayList<String>> presRolesHypercubes;

    /**
     * Long values queued while a role's tables are built. The list is cleared at the start of each
     * role and printed after that role's tables.
     */
    private ArrayList<HugeHTMLDisplay>  hugeHTMLs                        = new ArrayList<HugeHTMLDisplay>();
	/**
	 * Number of the last placeholder handed out. It is not reset per role, so "Textual information
	 * (n)" numbers run through the whole report.
	 */
	private int hugeHtmlIndex = 0;
	
	/**
	 * Dimension labels, loaded from the classpath resource on the first drawValues or
	 * drawValuesForCAR call. createRegularViewDimension reads axis and member labels from it by
	 * local name.
	 */
	Properties dimensionProp = new Properties();
    /**
     * Static counter that drawValues and drawValuesForCAR set to 0 and copy into twoCounters
     * before each table. The "..(K)" batch numbering therefore restarts for every table.
     */
    public static int k = 0;
    public String con = "";
    /**
     * J counts the tables written for the current role, so the role heading prints only while J is
     * 0. K numbers the column batches of one table, shown as "..(K)". drawValues and
     * drawValuesForCAR reset J at their start.
     */
    public TwoCounters twoCounters = new TwoCounters();
	/**
	 * Percentage widths of one value column and of the label column. The
	 * createRegularViewTypedDimension* methods set them from the column count.
	 * getHeaderFordimension multiplies the value width by a colspan, and label wrapping turns the
	 * label width into a character count.
	 */
	public String			tdValWidth				= "";
	public String			tdLabelWidth			= "";
    /**
     * Maps a context id to the axis and member pairs that addDefault put into that context's
     * scenario. After a table is drawn, drawValues removes those axes again and nulls any scenario
     * left empty, so the additions last for one table only.
     */
    HashMap<String, HashMap<String, String>> ContextRefAxisMemberMap = new HashMap<String, HashMap<String, String>>();
    /**
     * Dimension label resource. It is closed and set to null once loaded, which stops later calls
     * from loading it again.
     */
    InputStream input = PDFRenderer.class.getResourceAsStream( "/in/gov/welrono/resources/DimensionElemLabel.properties" );
    /**
     * Maps a header text to the number of times getspan has seen it.
     */
    public HashMap<String, Integer> columnheaderForDuplicate = new HashMap<String, Integer>();

    public void setRolesToRemoveFORCNI2012() {
        // Include the cash flow roles again, then exclude the one not matching the cash flow type
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect" );

        String cashFlowType = this.instanceReader.typeOfCashFlow;
        if ( cashFlowType != null && cashFlowType.length() > 0 ) {

            if ( cashFlowType.contains( "Indirect" ) ) {
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect" );
            }
            else {
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect" );
            }
        }
        else {
            this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect" );
        }

        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet" );

        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesShareCapital" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesReservesAndSurplus" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesBorrowings" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesNoncurrentInvestments" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesCurrentInvestments" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalDisclosuresOnBalanceSheet" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesTangibleAssets" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIntangibleAssets" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRelatedParty" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesInvestmentsInAssociates" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesFinancialReportingOfInterestsInJointVentures" );

        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesConsolidatedFinancialStatements" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesSubsidiaryInformation" );

        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresAuditorsReport" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresSignatoriesOfBalanceSheet" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresDirectorsReport" );

        // Based on file content
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/StatementOfProfitAndLoss" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEffectsOfChangesInForeignExchangeRates" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRevenue" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnIncomeAndExpenses" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalInformationStatementOfProfitAndLoss" );
        this.rolesNotToInclude.remove( "http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesDirectorRemunerationAndOtherInformation" );
        this.rolesNotToInclude.remove( "http://www.xbrl.org/in/2011-03-31/in-ca/role/\t" );

        // A contentOfReport holding both words is handled as a balance sheet report, because
        // "Balance" is tested first. A value with neither word leaves both groups shown.
        String typeOfContentOfReport = this.instanceReader.contentOfReport;
        if ( typeOfContentOfReport != null && typeOfContentOfReport.length() > 0 ) {

            if ( typeOfContentOfReport.contains( "Balance" ) ) {
                // removing notes related to profit and loss
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/StatementOfProfitAndLoss" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEffectsOfChangesInForeignExchangeRates" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRevenue" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnIncomeAndExpenses" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalInformationStatementOfProfitAndLoss" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesDirectorRemunerationAndOtherInformation" );
            }
            else if ( typeOfContentOfReport.contains( "Profit" ) ) {
                // removing notes related to balance sheet
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet" );

                // A profit and loss report hides both cash flow statements, overriding the cash
                // flow choice made above.
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect" );

                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesShareCapital" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesReservesAndSurplus" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesBorrowings" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesNoncurrentInvestments" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesCurrentInvestments" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalDisclosuresOnBalanceSheet" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesTangibleAssets" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIntangibleAssets" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRelatedParty" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesInvestmentsInAssociates" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesFinancialReportingOfInterestsInJointVentures" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesConsolidatedFinancialStatements" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesSubsidiaryInformation" );

                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresAuditorsReport" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresSignatoriesOfBalanceSheet" );
                this.rolesNotToInclude.add( "http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresDirectorsReport" );
            }
        }
    }

	 /*
	  * Sets up the set of report role URIs that are left out of the rendered output,
	  * based on the cash flow, income statement, balance sheet and report content
	  * types read from the instance.
	  */
	 public void setRolesToRemove() {
		// Both cash flow methods are shown again first. Then a typeOfCashFlow containing
		// "Indirect" hides the direct method, and any other text or a missing value hides the
		// indirect method.
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsDirectMethod");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
		String cashFlowType = instanceReader.typeOfCashFlow;
		if(cashFlowType != null && cashFlowType.length() > 0){
			if(cashFlowType.contains("Indirect")){
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsDirectMethod");
			}else{
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
			}
		}else{
			rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
		}
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementMain");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
		// Income statement form: text containing "Alternative" hides the main form, and any other
		// text hides the alternative form.
		String typeOfIncomeStatements = instanceReader.typeOfIncomeStatement;
		if(typeOfIncomeStatements != null && typeOfIncomeStatements.length() > 0){
			if(typeOfIncomeStatements.contains("Alternative")){
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementMain");
			}else{
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
			}
		}else{
			rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
			rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Main");
		}
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/TotalAssetsLiabilities");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/SourcesAndApplicationOfFunds");
		// Balance sheet form: the vertical sources-and-application text hides the total assets
		// form, any other text hides the sources-and-application form, and a missing value leaves
		// both shown.
		String typeOfBalanceSheet = instanceReader.typeOfBalanceSheet;
		if(typeOfBalanceSheet != null && typeOfBalanceSheet.length() > 0){
			if(typeOfBalanceSheet.contains("Sources and Application of Funds [Vertical Format]")){
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/TotalAssetsLiabilities");
			}else{
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/SourcesAndApplicationOfFunds");
			}
		}
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleIncome");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleExpenditure");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsIncomeStatement");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesPriorPeriodAndExtraordinaryItems");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesForeignExchangeTransactions");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesDirectorsRemuerationAndOtherInformation");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleShareCapital");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleReservesAndSurplus");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSecuredDebt");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleUnsecuredDebt");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssets");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssetsNetGrossClassification");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInvestments");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSundryDebtors");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCashAndBankBalances");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInventories");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleOtherCurrentAssets");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleLoansAndAdvances");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCurrentLiabilities");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleProvisions");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleMiscellaneousExpenditureNotWrittenOff");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsBalanceSheet");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Main");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Alternative");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresAuditorsReport");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresDirectorsReport");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresSignatoriesOfBalanceSheet");
		// Leave out the role URIs that do not belong to the chosen content of report
		String typeOfContentOfReport = instanceReader.contentOfReport;
		if(typeOfContentOfReport != null && typeOfContentOfReport.length() > 0){
			// Balance sheet reports hide both income statement forms and every income, expenditure
			// and income-related note role.
			if(typeOfContentOfReport.contains("Balance")){
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementMain");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleIncome");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleExpenditure");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsIncomeStatement");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesPriorPeriodAndExtraordinaryItems");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesForeignExchangeTransactions");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesDirectorsRemuerationAndOtherInformation");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
			}else if(typeOfContentOfReport.contains("Profit")){
				// Profit and loss reports hide every balance sheet form and schedule, both cash
				// flow methods, both quarterly formats and the three report disclosure roles.
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/SourcesAndApplicationOfFunds");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleShareCapital");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleReservesAndSurplus");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSecuredDebt");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleUnsecuredDebt");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssets");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssetsNetGrossClassification");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInvestments");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSundryDebtors");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCashAndBankBalances");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInventories");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleOtherCurrentAssets");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleLoansAndAdvances");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCurrentLiabilities");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleProvisions");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleMiscellaneousExpenditureNotWrittenOff");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsBalanceSheet");
				
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
				
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Main");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Alternative");
				
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresAuditorsReport");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresDirectorsReport");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresSignatoriesOfBalanceSheet");

				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsDirectMethod");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/TotalAssetsLiabilities");
			}
		}
	 }

    /**
     * Entry point. instanceReader, taxonomyParser, linkProcessor, output and the role and
     * hypercube maps must be set before the call. The method builds the period date lists,
     * registers formatters, hides roles by schema URI, writes demo.html and renders it into the
     * PDF. demo.html is deleted in a finally block, so it goes even when rendering fails.
     */
    public void render() throws Exception {
        // Contexts are split by period type; a context of any other type joins neither date list.
        ArrayList<ContextModel> currentPrevInstant = new ArrayList<ContextModel>();
        ArrayList<ContextModel> currentPrevDuration = new ArrayList<ContextModel>();
        for (String id : instanceReader.idContextMap.keySet()) {
            ContextModel cm = instanceReader.idContextMap.get(id);
            if (cm.periodType == ContextModel.PeriodType.DURATION) {
                currentPrevDuration.add(cm);
            } else if (cm.periodType == ContextModel.PeriodType.INSTANT) {
                currentPrevInstant.add(cm);
            }
        }

        //Duration
        int n = currentPrevDuration.size();
        // Sorted latest end date first: a pair is swapped when the earlier element ends before the
        // later one. Example: end dates 2011-03-31, 2012-03-31 become 2012-03-31, 2011-03-31.
        // stringToDate must parse every end date for the comparison to work.
        ContextModel temp = null;
        for (int i = 0; i < n; i++) {
            for (int j = 1; j < (n - i); j++) {
                if (stringToDate(currentPrevDuration.get(j - 1).endDate).before(stringToDate(currentPrevDuration.get(j).endDate))) {
                    temp = currentPrevDuration.get(j - 1);
                    currentPrevDuration.set(j - 1, currentPrevDuration.get(j));
                    currentPrevDuration.set(j, temp);
                }
            }
        }
        // Keeps the first two distinct end dates, the current and the previous period. Contexts
        // met after two dates are stored add nothing.
        for (ContextModel cm : currentPrevDuration) {
            if (currentPrevDurationString.size() <= 1) {
                if (!currentPrevDurationString.contains(cm.endDate)) {
                    currentPrevDurationString.add(cm.endDate);
                }
            }
        }

        //Instant
        n = currentPrevInstant.size();
        temp = null;
        // The same descending swap sort, applied to instant dates.
        for (int i = 0; i < n; i++) {
            for (int j = 1; j < (n - i); j++) {
                if (stringToDate(currentPrevInstant.get(j - 1).instant)
                        .before(stringToDate(currentPrevInstant.get(j).instant))) {
                    temp = currentPrevInstant.get(j - 1);
                    currentPrevInstant.set(j - 1, currentPrevInstant.get(j));
                    currentPrevInstant.set(j, temp);
                }
            }
        }
        // Keeps up to three distinct instants. Example: 2012-03-31, 2011-03-31, 2010-03-31 and
        // 2009-03-31 store the first three. Null instants are skipped.
        for (ContextModel cm : currentPrevInstant) {
            if (currentPrevInstantString.size() <= 2) {
                if (!currentPrevInstantString.contains(cm.instant) && cm.instant != null) {
                    currentPrevInstantString.add(cm.instant);
                }
            }
        }

        // Maximum decimals the instance states for xbrli:monetaryItemType.
        monetaryValueFormatter.setMaxDecimals(instanceReader.typeMaxDecimalMap
                .get(new QName("http://www.xbrl.org/2003/instance", "monetaryItemType")));

        // Formatters are keyed by the type QName that ValueFormatter.formatValue later receives
        // for each entry. The static taxonomyParser set below is shared by every formatter call.
        ValueFormatter.registerTypedValueFormatter(new QName("http://www.w3.org/2001/XMLSchema", "date"), dateValueFormatter);
        ValueFormatter.registerTypedValueFormatter(new QName("http://www.xbrl.org/2003/instance", "monetary"),
                monetaryValueFormatter);
        ValueFormatter.registerTypedValueFormatter(new QName("http://www.w3.org/2001/XMLSchema", "decimal"),
                decimalValueFormatter);
        ValueFormatter.registerTypedValueFormatter(new QName("http://www.w3.org/2001/XMLSchema", "boolean"),
                new BooleanValueFormatter());
        ValueFormatter.registerTypedValueFormatter(new QName("http://www.w3.org/2001/XMLSchema", "decimal"),
                decimalValueFormatter);
        ValueFormatter.registerTypedValueFormatter(new QName("http://www.xbrl.org/dtr/type/numeric", "percentItemType"),
                new PercentValueFormatter());
        ValueFormatter.taxonomyParser = taxonomyParser;

        // Hides roles by taxonomy. A schema URI that matches none of these leaves
        // rolesNotToInclude as it was.
        if (instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2011/08/27/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd")) {
            setRolesToRemove();
        } else if (instanceReader.schemeURI
                .equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd")) {
            setRolesToRemoveFORCNI2012();
        } else if (instanceReader.schemeURI
                .equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd")) {
            setRolesToRemoveCAR();
        }else if (instanceReader.schemeURI
                .equals("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")) {
            setRolesToRemoveCAR2015();
        } else if (instanceReader.schemeURI
                .equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd")) {
            setRolesToRemoveCom();
        }
        if (!instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd") && !instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2011/08/27/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd")) {
            if (instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd") || instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd") || instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")) {
                PrintWriter out = null;
                try {
                    // A4 page with 20-point margins. The PdfWriter must be attached before open().
                    Document document = new Document(PageSize.A4, 20, 20, 20, 20);
                    writer = PdfWriter.getInstance(document, output);
                    document.open();
                    // Title wording by schema: the cost audit schemas give "Cost Audit Report" and
                    // the compliance schema gives "Compliance Report".
                    String nature = "";
                    if (instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd") || instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")) {
                        nature = "Cost Audit Report";
                    } else if (instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd")) {
                        nature = "Compliance Report";
                    }

                    // The whole report is written as HTML to demo.html in the working directory.
                    // drawHTML reads it back, and the finally block deletes it.
                    out = new PrintWriter(new FileOutputStream("demo.html"));
                    // Style sheet for the class names that the generated markup and the embedded
                    // long values may use.
                    out.print("<style type='text/css'>"
                            + ".header1{\tfont-size:36px;\tpadding:8px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;}"
                            + ""
                            + ".header2{\tfont-size:24px;\tpadding:6px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;\tcolor: #666666;}"
                            + ".header3{\tfont-size:21px;\tpadding:4px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;\tcolor: #494949;}"
                            + ".header4{\tfont-size:18px;\tpadding:2px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;}"
                            + ".header5{\tfont-size:16px;\tpadding:0px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;\tcolor: #202020;}"
                            + "table{\twidth:100%;\tborder: none;}tr{}td{}.bordered{\tborder: thin solid #666666;\tpadding: 5px;\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #663300;}"
                            + ".unbordered{\tborder: thin none #666666;\tpadding: 5px;\tfont-family: Arial, Helvetica, sans-serif;}"
                            + ".tableHeader{\tfont-size:21px;\tpadding:5px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;\tcolor:#333333;\t}\t"
                            + ".tableRow{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #333333;\tpadding: 5px;\tbackground-color: #CCCCCC;\tfont-size: 12px;}"
                            +

                            ".tableRowLabel{}.tableRowValue{}" + ".normalText{\tfont-family: Arial, Helvetica, sans-serif;\tfont-size: 12px;}"
                            + ".noteText{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #666666;\tborder: thin dotted #666666;\tpadding: 5px;}"
                            + ".noteText2{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #000000;\tfont-weight: bold;\tpadding: 5px;\tborder: thin dashed #333333;\tbackground-color: #E2E2E2;}"
                            + ".noteText3{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #333333;\tpadding: 5px;\tborder: thin groove #999999;}\t"
                            + ".noteText4{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #FFFFFF;\tfont-weight: bold;\tfont-style: italic;\tpadding: 5px;\tborder: thin dotted #333333;\tbackground-color: #888888;}"
                            + "\t.numericValue{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #333333;\tfont-size: 12px;\tfont-weight: bold;\ttext-align: right;}"
                            + "\t.nonNumericValue{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #333333;\tfont-size: 12px;}\t"
                            + ".highlightedText1{\tbackground-color: #666666;\tfont-family: Arial, Helvetica, sans-serif;\tpadding: 2px;\tcolor: #FFFFFF;}"
                            + ".highlightedText2{\tfont-family: Arial, Helvetica, sans-serif;\tpadding: 2px;\tbackground-color: #333333;\tcolor: #FFFFFF;}"
                            + ".highlightedText3{\tfont-family: Arial, Helvetica, sans-serif;\tbackground-color:  #999999;\tpadding: 2px;}"
                            + ".highlightedText4{\tfont-family: Arial, Helvetica, sans-serif;\tpadding: 2px;\tbackground-color: #242424;\tcolor: #FFFFFF;}" + "</style>");
                    // The wrapper element declares the prefixes x, a to z and st1. drawHugeHTML
                    // wraps long values in the same x namespace.
                    out.print("<div style='font-size:12px;' xmlns:x='http://www.welrono.gov.in/container/'");
                    for (char c = 'a'; c <= 'z'; c++) {
                        out.print(" xmlns:" + c + "='http://www.welrono.gov.in/container/" + c + "'");
                    }
                    out.print(" xmlns:st1='http://www.welrono.gov.in/container/st1'");
                    out.print(">");

                    out.print("<div style='font-size:17px; text-align:center;'>" + instanceReader.companyName + "</div>");
                    out.print("<div style='font-size:15px; text-align:center;'>" + nature + " for period "
                            + dateValueFormatter.formatValue(instanceReader.startDateOfReportingPeriod, null).formattedValue + " to "
                            + dateValueFormatter.formatValue(instanceReader.endDateOfReportingPeriod, null).formattedValue
                            + "</div>");
                    this.writeItemsForCar(out);
                    out.print("</div>");
                    // The writer is flushed and closed before drawHTML opens the same file for
                    // reading.
                    out.flush();
                    out.close();

                    // Running header: the title repeated in grey italic 8-point text on the
                    // rendered pages.
                    Paragraph before = new Paragraph();
                    Font headerFont = new Font(Font.BOLD, 8);
                    headerFont.setColor(150, 150, 150);
                    headerFont.setStyle(Font.ITALIC);
                    before.setFont(headerFont);
                    before.add(instanceReader.companyName + " " + nature + " for period "
                            + dateValueFormatter.formatValue(instanceReader.startDateOfReportingPeriod, null).formattedValue + " to "
                            + dateValueFormatter.formatValue(instanceReader.endDateOfReportingPeriod, null).formattedValue);
                    // HeaderFooter(before, false) adds no page number to the header.
                    HeaderFooter hf = new HeaderFooter(before, false);
                    hf.setBorder(0);
                    document.setHeader(hf);

                    Paragraph after = new Paragraph();
                    after.setFont(headerFont);
                    after.setAlignment(Element.ALIGN_CENTER);
                    after.add("");
                    // numbered = true makes iText append the page number to the empty footer text,
                    // so the footer shows only the number, centred and without a border.
                    HeaderFooter ft = new HeaderFooter(after, true);
                    ft.setAlignment(Element.ALIGN_CENTER);

                    ft.setBorder(0);
                    document.setFooter(ft);

                    // drawHTML begins with document.newPage(). iText applies a header or footer
                    // set after open() from the next new page onward.
                    this.drawHTML(document, new File("demo.html"));

                    document.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw ex;
                } finally {
                    if (out != null) out.close();
                    File file = new File("demo.html");
                    file.delete();
                }
            }
            return;
        }


        PrintWriter out = null;
        try {
            Document document = new Document(PageSize.A4, 20, 20, 20, 20);
            writer = PdfWriter.getInstance(document, output);
            document.open();

            out = new PrintWriter(new FileOutputStream("demo.html"));
            out.print("<style type='text/css'>"
                    + ".header1{\tfont-size:36px;\tpadding:8px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;}"
                    + ""
                    + ".header2{\tfont-size:24px;\tpadding:6px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;\tcolor: #666666;}"
                    + ".header3{\tfont-size:21px;\tpadding:4px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;\tcolor: #494949;}"
                    + ".header4{\tfont-size:18px;\tpadding:2px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;}"
                    + ".header5{\tfont-size:16px;\tpadding:0px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;\tcolor: #202020;}"
                    + "table{\twidth:100%;\tborder: none;}tr{}td{}.bordered{\tborder: thin solid #666666;\tpadding: 5px;\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #663300;}"
                    + ".unbordered{\tborder: thin none #666666;\tpadding: 5px;\tfont-family: Arial, Helvetica, sans-serif;}"
                    + ".tableHeader{\tfont-size:21px;\tpadding:5px;\tfont-family:Arial, Helvetica, sans-serif;\tfont-weight: bold;\tcolor:#333333;\t}\t"
                    + ".tableRow{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #333333;\tpadding: 5px;\tbackground-color: #CCCCCC;\tfont-size: 12px;}"
                    +

                    ".tableRowLabel{}.tableRowValue{}" + ".normalText{\tfont-family: Arial, Helvetica, sans-serif;\tfont-size: 12px;}"
                    + ".noteText{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #666666;\tborder: thin dotted #666666;\tpadding: 5px;}"
                    + ".noteText2{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #000000;\tfont-weight: bold;\tpadding: 5px;\tborder: thin dashed #333333;\tbackground-color: #E2E2E2;}"
                    + ".noteText3{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #333333;\tpadding: 5px;\tborder: thin groove #999999;}\t"
                    + ".noteText4{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #FFFFFF;\tfont-weight: bold;\tfont-style: italic;\tpadding: 5px;\tborder: thin dotted #333333;\tbackground-color: #888888;}"
                    + "\t.numericValue{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #333333;\tfont-size: 12px;\tfont-weight: bold;\ttext-align: right;}"
                    + "\t.nonNumericValue{\tfont-family: Arial, Helvetica, sans-serif;\tcolor: #333333;\tfont-size: 12px;}\t"
                    + ".highlightedText1{\tbackground-color: #666666;\tfont-family: Arial, Helvetica, sans-serif;\tpadding: 2px;\tcolor: #FFFFFF;}"
                    + ".highlightedText2{\tfont-family: Arial, Helvetica, sans-serif;\tpadding: 2px;\tbackground-color: #333333;\tcolor: #FFFFFF;}"
                    + ".highlightedText3{\tfont-family: Arial, Helvetica, sans-serif;\tbackground-color:  #999999;\tpadding: 2px;}"
                    + ".highlightedText4{\tfont-family: Arial, Helvetica, sans-serif;\tpadding: 2px;\tbackground-color: #242424;\tcolor: #FFFFFF;}" + "</style>");
            out.print("<div style='font-size:12px;' xmlns:x='http://www.welrono.gov.in/container/'");
            for (char c = 'a'; c <= 'z'; c++) {
                out.print(" xmlns:" + c + "='http://www.welrono.gov.in/container/" + c + "'");
            }
            out.print(" xmlns:st1='http://www.welrono.gov.in/container/st1'");
            out.print(">");

            out.print("<div style='font-size:17px; text-align:center;'>" + instanceReader.companyName + "</div>");
            out.print("<div style='font-size:15px; text-align:center;'>" + instanceReader.natureOfReport + " "
                    + instanceReader.contentOfReport + " for period "
                    + dateValueFormatter.formatValue(instanceReader.startDateOfReportingPeriod, null).formattedValue + " to "
                    + dateValueFormatter.formatValue(instanceReader.endDateOfReportingPeriod, null).formattedValue + "</div>");
            // Writes every role that is not hidden into the open HTML file, in RoleComparator
            // order.
            this.writeItems(out);
            out.print("</div>");
            out.flush();
            out.close();

            Paragraph before = new Paragraph();
            Font headerFont = new Font(Font.BOLD, 8);
            headerFont.setColor(150, 150, 150);
            headerFont.setStyle(Font.ITALIC);
            before.setFont(headerFont);
            before.add(instanceReader.companyName + " " + instanceReader.natureOfReport + " " + instanceReader.contentOfReport
                    + " for period "
                    + dateValueFormatter.formatValue(instanceReader.startDateOfReportingPeriod, null).formattedValue + " to "
                    + dateValueFormatter.formatValue(instanceReader.endDateOfReportingPeriod, null).formattedValue);
            HeaderFooter hf = new HeaderFooter(before, false);
            hf.setBorder(0);
            document.setHeader(hf);

            Paragraph after = new Paragraph();
            after.setFont(headerFont);
            after.setAlignment(Element.ALIGN_CENTER);
            after.add("");
            HeaderFooter ft = new HeaderFooter(after, true);
            ft.setAlignment(Element.ALIGN_CENTER);

            ft.setBorder(0);
            document.setFooter(ft);

            // Turns the finished demo.html into pages of the open document.
            this.drawHTML(document, new File("demo.html"));

            document.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            if (out != null) out.close();
            File file = new File("demo.html");
            file.delete();
        }

    }

	/**
	 * 2012 cost audit report: shows the 2012 cost audit and compliance roles and hides the 2015
	 * compliance roles.
	 */
	private void setRolesToRemoveCAR() {
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/GeneralInformation");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAuditReportFormII");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAccountingPolicy");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/QuantitativeInformationOfProductGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/OperatingRatioAnalysisOfProductGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliationDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliationDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/RelatedPartyTransactions");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ReconciliationOfIndirectTaxes");

		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/GeneralInformationCompliance");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatementDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatementDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ComplianceReportFormB");

		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/GeneralInformationCompliance");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/QuantitativeInformation");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/ReconciliationStatement");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/ReconciliationStatementDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/ReconciliationStatementDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/ComplianceReportFormB");

	}
	
	private void setRolesToRemoveCAR2015() 
	{
		// The sector choices stored in the instance decide which of the product and service role
		// groups are shown.
		List<String> selectSectorvalue = instanceReader.selectSectorForClassifyManuFacturedProductOrService;
		String dateOfStartOfreportingPeriodValue = instanceReader.startDateOfReportingPeriod;
		// Reporting periods that start on or after this date use the current auditor details role;
		// earlier ones use the older role.
		String dateOFStartOFReportingCAR = "2014-04-01";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateOfStartOfReporting1 = null;
		Date dateOfStartOfReporting2 = null;
		// A start date that fails to parse leaves dateOfStartOfReporting1 null after printing the
		// stack trace.
		try {
			dateOfStartOfReporting1 = sdf.parse(dateOfStartOfreportingPeriodValue);
			dateOfStartOfReporting2 = sdf.parse(dateOFStartOFReportingCAR);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralInformation");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/CostAccountingPolicy");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProductAndServiceProfitabilityStatementOfManufacturedProductOrService");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliation");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliationDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliationDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/RelatedPartyTransactions");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ReconciliationOfIndirectTaxes");

		// Both auditor detail roles are hidden here; the date test at the end shows exactly one of
		// them again.
		rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditor");
		rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditorForPeriodPriorTo01April2014");

		// Service only: the product roles are hidden and the service roles shown. A list holding
		// both choices, or neither, changes neither group, so both keep their earlier state in the
		// set.
		if(selectSectorvalue.contains("Service") && !selectSectorvalue.contains("Manufactured product"))
		{
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");


			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementServiceDetailsOfMaterialConsumeda");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfUtilitiesb");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfIndustrySpecificOperatingExpensesc");

		}

		// Manufactured product only: the reverse of the service case, with the product roles shown
		// and the service roles hidden.
		if(selectSectorvalue.contains("Manufactured product") && !selectSectorvalue.contains("Service")){

			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");

			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementServiceDetailsOfMaterialConsumeda");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfUtilitiesb");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfIndustrySpecificOperatingExpensesc");



		}

		// Example: a start of 2014-04-01 or later shows GeneralDetailsOfCostAuditor, while a start
		// of 2013-04-01 shows the role for periods before 1 April 2014.
		if(dateOfStartOfReporting1.compareTo(dateOfStartOfReporting2) >= 0){

			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditor");

		} else {

			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditorForPeriodPriorTo01April2014");

		}

	}

	/**
	 * Compliance report: every role of both 2012 cost taxonomies is shown first, then the cost
	 * audit roles are hidden again, which leaves only the compliance roles shown.
	 */
	private void setRolesToRemoveCom() {
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/GeneralInformation");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAuditReportFormII");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAccountingPolicy");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/QuantitativeInformationOfProductGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/OperatingRatioAnalysisOfProductGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliationDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliationDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/RelatedPartyTransactions");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ReconciliationOfIndirectTaxes");

		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/GeneralInformationCompliance");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatementDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatementDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ComplianceReportFormB");

		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/GeneralInformation");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAuditReportFormII");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAccountingPolicy");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/QuantitativeInformationOfProductGroup");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroup");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/OperatingRatioAnalysisOfProductGroup");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliationDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliationDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/RelatedPartyTransactions");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ReconciliationOfIndirectTaxes");

	}
	
	

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void writeItems(PrintWriter document) throws Exception, XMLStreamException {
		
		PresentationEntryComparator presentationEntryComparator = new PresentationEntryComparator();
		
		
		HashSet<String> allRoles = new HashSet<String>();
		
		// Roles come from the plain presentation entries and from the entries under tuples, so a
		// role that holds only tuple members is still visited.
		allRoles.addAll(instanceReader.presentationEntries.keySet());
		
		HashSet<String> tupleRoles = new HashSet<String>();
		
		for(QName tupleName : instanceReader.tupleSubPresentationEntries.keySet()) {
			
			HashMap<String, HashMap<QName, ArrayList<DisplayEntry>>> tupleMemebers =  instanceReader.tupleSubPresentationEntries.get(tupleName);
			
			allRoles.addAll(tupleMemebers.keySet());
			tupleRoles.addAll(tupleMemebers.keySet());
		}
			
		
		
		// Sets the monetary level of rounding from the first fact of
		// LevelOfRoundingUsedInFinancialStatements. When several roles hold that element, the role
		// iterated last in the HashSet wins.
		for(String role : allRoles) {
			
			HashMap<QName, ArrayList<DisplayEntry>> entries =  instanceReader.presentationEntries.get(role);
			if(entries == null)
				continue;
			
			for(QName qName : entries.keySet()) {
				
				if(qName.getLocalPart().equals("LevelOfRoundingUsedInFinancialStatements")) {
					
					ArrayList<DisplayEntry> entryForQName = entries.get(qName);
					
					if(!entryForQName.isEmpty()) {
						
						DisplayEntry firstEntry = entryForQName.get(0);
						if(!firstEntry.facts.isEmpty()) {
							// The first value in the facts map; the map's iteration order decides
							// which context this is.
							String value = firstEntry.facts.values().iterator().next().value;
							monetaryValueFormatter.setLevelOfRounding(value.trim());
						}
						
					}
					
					
				}
			}
		}
		
		
		ArrayList<String> allRolesSorted = new ArrayList<String>();
		allRolesSorted.addAll(allRoles);
		
		RoleComparator roleComparator = new RoleComparator();
		// RoleComparator receives a flag that is true only when contentOfReport starts with
		// "Balance", plus the taxonomy and instance; init() must run before sorting.
		roleComparator.balanceSheet = 
			instanceReader.contentOfReport != null && instanceReader.contentOfReport.startsWith("Balance");
		roleComparator.taxonomyParser = taxonomyParser;
		roleComparator.instanceReader = instanceReader;
		roleComparator.init();
		Collections.sort(allRolesSorted, roleComparator);
		
		ArrayList<String> roleLocations = new ArrayList<String>();
		for(String role : allRolesSorted) {
			// Long values queued by the previous role are dropped before this role starts.
			hugeHTMLs.clear();
			
			if(rolesNotToInclude.contains(role)) {
				continue;
			}
			
			HashMap<QName, ArrayList<DisplayEntry>> entries =  instanceReader.presentationEntries.get(role);
			// A role without plain entries gets an empty map. The drawing method then returns
			// false, and writeTuples prints the role heading if tuples follow.
			if(entries == null)
				entries = new HashMap<QName, ArrayList<DisplayEntry>>();
			
			ArrayList<DisplayEntry> values = new ArrayList<DisplayEntry>();
			for(QName qName : entries.keySet()) {
				values.addAll(entries.get(qName));
			}
			
			// The 2011 taxonomy uses the older single-table layout through drawValuesOld; the 2012
			// taxonomy uses drawValues with dimensional tables.
			if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2011/08/27/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd")) {
				boolean drawnValues = drawValuesOld(document,presentationEntryComparator,role, values,"Presentation", false);
				// Queued long values print after the role's tables, each under its "Textual
				// information (n)" heading.
				for(HugeHTMLDisplay hugeHTMLDisplay : hugeHTMLs) {
					
					document.write(getCell("Textual information (" + hugeHTMLDisplay.id + ")","font-size:20px; text-align:center; margin-bottom:0; margin-top:20px; page-break-after:avoid;page-break-before:avoid;"));
					drawHugeHTML(document, hugeHTMLDisplay.de, hugeHTMLDisplay.value);
					
				}
				
				// TreeSet orders the tuple contexts by ContextModel's natural order. Every context
				// holding tuples is passed for every role, and writeTuples looks up this role's
				// entries for each tuple element.
				TreeSet<ContextModel> tupleContexts = new TreeSet<ContextModel>();
				
				for(String contextID : instanceReader.tuples.keySet()) {
					for(QName name : instanceReader.tuples.get(contextID).keySet()) {
						
					}
					tupleContexts.add(instanceReader.idContextMap.get(contextID));
				}
				
				
				for(ContextModel contextModel : tupleContexts) {
					String contextID = contextModel.id;
					
					HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext =  instanceReader.tuples.get(contextID);
					
					for(QName d : tuplesForContext.keySet()) {
						for(TupleFactDetails details : tuplesForContext.get(d)) {
						}
					}
					try {
						// drawnValues comes back from writeTuples and is passed on, so the role
						// heading is printed at most once across the contexts.
						drawnValues = writeTuples(document,presentationEntryComparator, role, contextID,false, tuplesForContext,0, drawnValues);
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
				
				
			} else if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd")) {
			
				boolean drawnValues = drawValues(document,presentationEntryComparator,role, values,"Presentation", false);
			
				for(HugeHTMLDisplay hugeHTMLDisplay : hugeHTMLs) {
					
					document.write(getCell("Textual information (" + hugeHTMLDisplay.id + ")","font-size:20px; text-align:center; margin-bottom:0; margin-top:20px; page-break-after:avoid;"));
					drawHugeHTML(document, hugeHTMLDisplay.de, hugeHTMLDisplay.value);
					
				}
			
				TreeSet<ContextModel> tupleContexts = new TreeSet<ContextModel>();
			
				for(String contextID : instanceReader.tuples.keySet()) {
					for(QName name : instanceReader.tuples.get(contextID).keySet()) {
					
					}
					tupleContexts.add(instanceReader.idContextMap.get(contextID));
				}
			
			
				for(ContextModel contextModel : tupleContexts) {
					String contextID = contextModel.id;
				
					HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext =  instanceReader.tuples.get(contextID);
				
					for(QName d : tuplesForContext.keySet()) {
						for(TupleFactDetails details : tuplesForContext.get(d)) {
						}
					}
					try {
						drawnValues = writeTuples(document,presentationEntryComparator, role, contextID,false, tuplesForContext,0, drawnValues);
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
			
			}
			
			
			
		}
		
		
		
	
		
	}
	
	/**
	 * Writes the items of a cost audit or compliance report.
	 * @param document
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void writeItemsForCar(PrintWriter document) throws Exception, XMLStreamException {
		// Same flow as writeItems for cost audit and compliance instances. The rounding element
		// here is LevelOfRoundingUsedInCostStatements, and a further branch draws through
		// drawValuesForCAR.
		PresentationEntryComparator presentationEntryComparator = new PresentationEntryComparator();
		
		HashSet<String> allRoles = new HashSet<String>();
		allRoles.addAll(instanceReader.presentationEntries.keySet());
		
		HashSet<String> tupleRoles = new HashSet<String>();
		for(QName tupleName : instanceReader.tupleSubPresentationEntries.keySet()) {
			HashMap<String, HashMap<QName, ArrayList<DisplayEntry>>> tupleMemebers =  instanceReader.tupleSubPresentationEntries.get(tupleName);
			allRoles.addAll(tupleMemebers.keySet());
			tupleRoles.addAll(tupleMemebers.keySet());
		}
		
		for(String role : allRoles) {
			HashMap<QName, ArrayList<DisplayEntry>> entries =  instanceReader.presentationEntries.get(role);
			if(entries == null)
				continue;
			
			for(QName qName : entries.keySet()) {
				if(qName.getLocalPart().equals("LevelOfRoundingUsedInCostStatements")) {
					ArrayList<DisplayEntry> entryForQName = entries.get(qName);
					if(!entryForQName.isEmpty()) {
						DisplayEntry firstEntry = entryForQName.get(0);
						if(!firstEntry.facts.isEmpty()) {
							String value = firstEntry.facts.values().iterator().next().value;
							monetaryValueFormatter.setLevelOfRounding(value.trim());
						}
					}
				}
			}
		}
		// The cost audit schemas sort roles with the balanceSheet flag set; the compliance schema
		// sorts with it cleared.
		String nature = "";	
		if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd") || 
				instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")) {
			nature = "Cost";
		}
		else if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd")) {
			nature = "Compliance";

		}
		ArrayList<String> allRolesSorted = new ArrayList<String>();
		allRolesSorted.addAll(allRoles);
		RoleComparator roleComparator = new RoleComparator();
		if(nature.contains("Cost")) {
			roleComparator.balanceSheet = true;
		}
		else {
			roleComparator.balanceSheet = false;
		}
		roleComparator.taxonomyParser = taxonomyParser;
		roleComparator.instanceReader = instanceReader;
		roleComparator.init();
		Collections.sort(allRolesSorted, roleComparator);
		ArrayList<String> roleLocations = new ArrayList<String>();
		for(String role : allRolesSorted) {
			hugeHTMLs.clear();
			if(rolesNotToInclude.contains(role)) {
				continue;
			}
			HashMap<QName, ArrayList<DisplayEntry>> entries =  instanceReader.presentationEntries.get(role);
			if(entries == null)
				entries = new HashMap<QName, ArrayList<DisplayEntry>>();
			
			ArrayList<DisplayEntry> values = new ArrayList<DisplayEntry>();
			for(QName qName : entries.keySet()) {
				values.addAll(entries.get(qName));
			}
			
			// render() calls this method only for the three cost schemas, so from there the last
			// branch below is the one that runs.
			if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2011/08/27/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd")) {
				boolean drawnValues = drawValuesOld(document,presentationEntryComparator,role, values,"Presentation", false);
				for(HugeHTMLDisplay hugeHTMLDisplay : hugeHTMLs) {
					document.write(getCell("Textual information (" + hugeHTMLDisplay.id + ")","font-size:20px; text-align:center; margin-bottom:0; margin-top:20px; page-break-after:avoid;page-break-before:avoid;"));
					drawHugeHTML(document, hugeHTMLDisplay.de, hugeHTMLDisplay.value);
				}
				TreeSet<ContextModel> tupleContexts = new TreeSet<ContextModel>();
				for(String contextID : instanceReader.tuples.keySet()) {
					for(QName name : instanceReader.tuples.get(contextID).keySet()) {
					}
					tupleContexts.add(instanceReader.idContextMap.get(contextID));
				}
				for(ContextModel contextModel : tupleContexts) {
					String contextID = contextModel.id;
					HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext =  instanceReader.tuples.get(contextID);
					for(QName d : tuplesForContext.keySet()) {
						for(TupleFactDetails details : tuplesForContext.get(d)) {
						}
					}
					try {
						drawnValues = writeTuples(document,presentationEntryComparator, role, contextID,false, tuplesForContext,0, drawnValues);
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
				
				
			} else if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd")) {
			
				boolean drawnValues = drawValues(document,presentationEntryComparator,role, values,"Presentation", false);
			
				for(HugeHTMLDisplay hugeHTMLDisplay : hugeHTMLs) {
					document.write(getCell("Textual information (" + hugeHTMLDisplay.id + ")","font-size:20px; text-align:center; margin-bottom:0; margin-top:20px; page-break-after:avoid;"));
					drawHugeHTML(document, hugeHTMLDisplay.de, hugeHTMLDisplay.value);
				}
			
				TreeSet<ContextModel> tupleContexts = new TreeSet<ContextModel>();
			
				for(String contextID : instanceReader.tuples.keySet()) {
					for(QName name : instanceReader.tuples.get(contextID).keySet()) {
					}
					tupleContexts.add(instanceReader.idContextMap.get(contextID));
				}
			
				for(ContextModel contextModel : tupleContexts) {
					String contextID = contextModel.id;
					HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext =  instanceReader.tuples.get(contextID);
					for(QName d : tuplesForContext.keySet()) {
						for(TupleFactDetails details : tuplesForContext.get(d)) {
						}
					}
					try {
						drawnValues = writeTuples(document,presentationEntryComparator, role, contextID,false, tuplesForContext,0, drawnValues);
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
			
			}
			else if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd") 
					|| instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd")
					|| instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")) {
			
				// CAR path: drawValuesForCAR uses four value columns per table batch and its own
				// list of roles drawn as a single plain table.
				boolean drawnValues = drawValuesForCAR(document,presentationEntryComparator,role, values,"Presentation", false);
			
				for(HugeHTMLDisplay hugeHTMLDisplay : hugeHTMLs) {
					document.write(getCell("Textual information (" + hugeHTMLDisplay.id + ")","font-size:20px; text-align:center; margin-bottom:0; margin-top:20px; page-break-after:avoid;"));
					drawHugeHTML(document, hugeHTMLDisplay.de, hugeHTMLDisplay.value);
				}
			
				TreeSet<ContextModel> tupleContexts = new TreeSet<ContextModel>();
			
				for(String contextID : instanceReader.tuples.keySet()) {
					for(QName name : instanceReader.tuples.get(contextID).keySet()) {
					}
					tupleContexts.add(instanceReader.idContextMap.get(contextID));
				}
			
				for(ContextModel contextModel : tupleContexts) {
					String contextID = contextModel.id;
					HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext =  instanceReader.tuples.get(contextID);
					for(QName d : tuplesForContext.keySet()) {
						for(TupleFactDetails details : tuplesForContext.get(d)) {
						}
					}
					try {
						drawnValues = writeTuples(document,presentationEntryComparator, role, contextID,false, tuplesForContext,0, drawnValues);
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/*
	 * Gathers the contexts that carry values, then renders the role either as a regular view of
	 * the non-dimensional contexts or table by table in groups of contexts.
	 */
	private boolean drawValues(PrintWriter document, PresentationEntryComparator presentationEntryComparator, String role, ArrayList<DisplayEntry> values, final String head, boolean isCalc) {
		Set<ContextModel> allContexts=new HashSet<ContextModel>();

		// Tangible and intangible asset notes get six value columns per table batch; every other
		// role gets four.
		ArrayList<String> sixRoles=new ArrayList<String>();
		sixRoles.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesTangibleAssets");
		sixRoles.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIntangibleAssets");
			boolean twentySeven =!role.contains("NotesTangibleAssets");
		int noOfcontextTosend=0;
		if(sixRoles.contains(role))
		{
			noOfcontextTosend=6;
		}else
		{
			noOfcontextTosend=4;
		}
		// J is reset so that the first table of this role prints the role heading.
		int j=0;
		twoCounters.setJ(j);
		// The label properties are loaded on the first call only; input is closed and nulled
		// afterwards.
		try {
			if (input != null) {
				dimensionProp.load(input);
				input.close();
				input = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		ArrayList<ContextModel> lisContext=new ArrayList<ContextModel>();
		boolean forES=role.contains("SubclassificationAndNotesOnLiabilitiesAndAssets");
		// Collects every context that holds a non-empty value for any entry of the role. The
		// println writes whether the context was new to the set.
		if (!values.isEmpty()) {
			for(DisplayEntry value:values)
			{
				
				for(String contextId:value.facts.keySet())
				{
					FactDetails fd=value.facts.get(contextId);
					if(fd !=null && fd.value!=null && fd.value.length()>0){
					ContextModel context=instanceReader.idContextMap.get(contextId);
					System.out.println(allContexts.add(context));
					}
				}
			}
			for(ContextModel cm:allContexts)
			{
				lisContext.add(cm);
			}
		String roleDef=taxonomyParser.roleTypeDefs.get(role);

			// Entries are sorted into presentation order before any table is built; the sort
			// reorders the caller's list.
			Collections.sort(values, presentationEntryComparator);
		Set<ContextModel> newAllContext=allContexts;

			// Plain contexts are those with no scenario, or with a scenario holding neither
			// explicit nor typed dimensions.
			Set<ContextModel> simpleContext=new HashSet<ContextModel>();
			for(ContextModel cc:newAllContext)
			{
				if(cc.scenario==null)
				{
					simpleContext.add(cc);
				}else if(!cc.scenario.explicitDimension.isEmpty() || !cc.scenario.typedDimension.isEmpty()){
					continue;
				}else
				simpleContext.add(cc);
			}
			// The roles listed here are drawn as one plain table only, with no dimensional tables.
			HashSet<String> rolesForDefault=new HashSet<String>();
					rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesFinancialInstruments");
					rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/StatementOfProfitAndLoss");
			rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRevenue");
			
			rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnIncomeAndExpenses");
			
			rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesDisclosureOfAccoutingPoliciesChangesInAccountingPoliciesAndEstimates");
			rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEarningsPerShare");
			rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEventsOccuringAfterTheBalanceSheetDate");
			rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesBorrowingCost");
			rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");

	rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet");
		
			
	rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEffectsOfChangesInForeignExchangeRates");

	rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesConstructionContracts");

	rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesCashFlowStatements");

	rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect");
	rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesDisclosuresPertaningToRealEstateEnterprises");
	rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesGovernmentGrants");
	rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIncomeTaxes");
	// For these roles, facts in dimensional contexts are deleted from the entries' facts maps,
	// which changes the shared DisplayEntry objects for later readers. One regular view is then
	// drawn over the plain contexts, and true is returned even when no plain context exists.
	if(rolesForDefault.contains(role))
			{
				newAllContext=simpleContext;
				ArrayList<String> refToRemove=new ArrayList<String>();
				for(DisplayEntry dentry:values){
					if(!dentry.facts.keySet().isEmpty())
					{
						for(String conRef:dentry.facts.keySet())
						{
							ContextModel context=instanceReader.idContextMap.get(conRef);
							if(context.scenario==null)
							{
								
							}
							else if(!context.scenario.explicitDimension.isEmpty() || !context.scenario.typedDimension.isEmpty())
							{
								refToRemove.add(conRef);
							}
						}
					}
				}
				for(String ref:refToRemove)
				{
					for(DisplayEntry dentry:values){
						if(dentry.facts.containsKey(ref))
						{
							dentry.facts.remove(ref);
						}
					}
				}
				// TreeSet orders the plain columns by ContextModel's natural order.
				TreeSet<ContextModel> newAllContext1=new TreeSet<ContextModel>();
			
				if(!simpleContext.isEmpty())
				{
					for(ContextModel cc:simpleContext)
					{
						newAllContext1.add(cc);
					}
					 twoCounters = createRegularView(document, values, newAllContext1, roleDef, role, true,twoCounters);
					return true;
				}else	
				{
					return true;}
			}else if(role.equals("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosureOfGeneralInformationAboutCompany"))
			{TreeSet<ContextModel> newAllContext1=new TreeSet<ContextModel>();
			if(!simpleContext.isEmpty())
			{
				for(ContextModel cc:simpleContext)
				{
					newAllContext1.add(cc);
				}
				 twoCounters =createRegularView(document, values, newAllContext1, roleDef, role, true,twoCounters);
					}
			ArrayList<String> tables=new ArrayList<String>(); 
			HashSet<String> tables1=new HashSet<String>();	
			// A hypercube becomes a candidate when some entry's item maps to it in
			// itemAxisDefaultMap and the role lists it in presRolesHypercubes.
			for(DisplayEntry de:values)
			{
				if(itemAxisDefaultMap.containsKey(de.qName.getLocalPart()))
				{
					for(String hyper:itemAxisDefaultMap.get(de.qName.getLocalPart()).keySet())
					{
						if(presRolesHypercubes.containsKey(role)){
							if(presRolesHypercubes.get(role).contains(hyper))
							{
								tables1.add(hyper);
							}
						}
						
					}
				}
			}
			
			
			boolean newFlage=role.contains("NotesTangibleAssets");
			ArrayList<String> Alltables=presRolesHypercubes.get(role);
			// Tables are kept in the role's own hypercube order rather than in HashSet order.
			for(String dd:Alltables)
			{
				if(tables1.contains(dd))
				{
					tables.add(dd);
				}
			}
			
			for(String table:tables)
			{
				HashMap<String, ArrayList<ContextModel>> AxiswiseContextList=new HashMap<String, ArrayList<ContextModel>>();
				
				ArrayList<ContextModel> lis=new ArrayList<ContextModel>();
				ArrayList<ContextModel> lis1=new ArrayList<ContextModel>();
				for(ContextModel cm:newAllContext)
				{
					lis1.add(cm);
				}
				Set<ContextModel> allcon=new HashSet<ContextModel>();
				for(ContextModel cm:newAllContext)
				{
					allcon.add(cm);
				}
				boolean sa=table.equals("DisclosureOfAdditionalInformationTangibleAssetsTable");
				
				// A fresh map for each table, so after drawing only the defaults added for this
				// table are removed.
				ContextRefAxisMemberMap=new HashMap<String, HashMap<String,String>>();
				// addDefault gives the contexts of this table's items the default members of the
				// axes they lack, so those contexts group with contexts that state the axes.
				addDefault(role, values, table);			
				for(ContextModel cm:allcon)
				{
					lis.add(cm);
				}
				Set<ContextModel> simpleContext2=new HashSet<ContextModel>();
				for(ContextModel cc:allcon)
				{
					if(cc.scenario==null)
					{
						simpleContext2.add(cc);
					}else if(!cc.scenario.explicitDimension.isEmpty() || !cc.scenario.typedDimension.isEmpty()){
						continue;
					}else
					simpleContext2.add(cc);
				}
				// Plain contexts are set aside; only dimensional contexts go into the hypercube
				// tables.
				allcon.removeAll(simpleContext2);
				
				// Group dimensional contexts by the product of their axis name hash codes
				for(ContextModel cc:allcon)
				{
					// The key is the product of the axis name hash codes. Multiplication ignores
					// order, so contexts with the same set of axes share a bucket whatever the map
					// order. Example: axes with hash codes 3 and 5 give the key "15" either way.
					int i=1;
					if(cc.scenario !=null)
					{
						if(!cc.scenario.explicitDimension.isEmpty()){
							for(String ss:cc.scenario.explicitDimension.keySet())
							{
								i=i*ss.hashCode();
							}
						}
						if(!cc.scenario.typedDimension.isEmpty()){
							for(String ss:cc.scenario.typedDimension.keySet())
							{
								i=i*ss.hashCode();
							}
						}
					}			
					if(AxiswiseContextList.containsKey(i+""))
					{
						AxiswiseContextList.get(i+"").add(cc);
					}else{
						ArrayList<ContextModel> startArr=new ArrayList<ContextModel>();
						startArr.add(cc);
						AxiswiseContextList.put(i+"",startArr);
					}
				}
				
				// The table's own key: the same product over the axes of the first item found that
				// maps to this table. Each axis namespace is first turned into the instance prefix
				// so the strings match those in the scenarios.
				int i=1;
				for(String f:itemAxisDefaultMap.keySet())
				{
					if(itemAxisDefaultMap.get(f).containsKey(table))
					{
						for(String axis:itemAxisDefaultMap.get(f).get(table).keySet())
						{
							axis=instanceReader.nameSpacePrefixMap.get(axis.substring(0, axis.lastIndexOf(":")))+axis.substring(axis.lastIndexOf(":"));
							i=i*axis.hashCode();
						}
						break;
					}
				}
				String tablei=i+"";
				allcon.clear();
				// Only the contexts whose axis set gives the table's key stay; all other
				// dimensional contexts are left out of this table.
				if(AxiswiseContextList.containsKey(tablei))
				{
					for(ContextModel cont:AxiswiseContextList.get(tablei))
					{
				allcon.add(cont);
					}
				}
				boolean flagForExplicitSorting=false;
				boolean flagForTypedSorting=false;
				for(ContextModel cm:allcon)
				{
					if(cm.scenario!=null)
					{
						 flagForTypedSorting=true;
					}
					
				}
				
				ArrayList<String> axisWhereUsed=new ArrayList<String>();
				
				boolean hyma=table.contains("ClassificationOfBorrowingsTable");
			
			
				HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers = new HashMap<String, HashMap<String, ArrayList<ContextModel>>>();
				// TypedSortedContext orders the contexts by axis members in presentation order and
				// then by date. It also records the grouping after each axis in
				// mapForAxisAndMembers.
				LinkedHashSet<ContextModel> LinkedSet=TypedSortedContext(allcon, mapForAxisAndMembers, role,table);
			
				// Instants equivalent to another context are merged away before the columns are
				// counted.
				List<ContextModel> linkedSet1 = consolidateContexts (LinkedSet);
				
				List<ContextModel> disContexts=linkedSet1;
				ArrayList<DisplayEntry> val=new ArrayList<DisplayEntry>();
				
				// Entries under this table's line items, kept in the role's sorted order.
				val=createDisplayValues(table,values,role);
				// Entries whose values all fall outside this table's columns are removed.
				val=processValForEmpty(val, disContexts);
				
				// Four passes remove empty abstracts. Each pass removes an entry without facts
				// that is last or is not followed by a deeper entry. Example: empty A at depth 1
				// and empty B at depth 2 at the end: pass one removes B, pass two removes A.
				// Removal waits until after each loop, so the list is not changed while it is
				// iterated.
				ArrayList<DisplayEntry> toremoveList=new ArrayList<DisplayEntry>();
				for(DisplayEntry dd:val)
				{
						
						processValForAbstracts(dd, val,toremoveList);
					
				}
				for(DisplayEntry ff:toremoveList)
				{
					val.remove(ff);
				}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
			// A column is kept only when some entry has a non-empty value in it, directly or
			// through an equivalent context.
			Set<ContextModel> usableCon =new HashSet<ContextModel>();
			if (!val.isEmpty()) {

				for (DisplayEntry value : val) {
					
					for (String contextId : value.facts.keySet()) {
						
						
						FactDetails valuesForContext = value.facts.get(contextId);
						
						if(valuesForContext !=null && valuesForContext.value!=null && valuesForContext.value.length()>0){
						ContextModel context=instanceReader.idContextMap.get(contextId);
						
							if(disContexts.contains(context)){
								usableCon.add(context);
							}
						
						
							for(ContextModel ccm:disContexts){
							if(areContextEquivalent(ccm, context)){
								usableCon.add(ccm);
							}
							}
						}
						}
					}
				}
		
			ArrayList<ContextModel>conToRemove =new ArrayList<ContextModel>();
			for(ContextModel ccc:disContexts){
				if(!usableCon.contains(ccc)){
					conToRemove.add(ccc);
				}
			}
			disContexts.removeAll(conToRemove);
			
				linkedSet1 = disContexts;
			
				// Columns are cut into batches of noOfcontextTosend, keyed "0", "1", ... with any
				// remainder under "last". Example: 10 columns in batches of 4 give "0" = columns
				// 1-4, "1" = 5-8 and "last" = 9-10. Each batch removes its contexts from the list,
				// so get(p) always reads from the front.
				HashMap<String, ArrayList<ContextModel>> alltreeSet=new HashMap<String, ArrayList<ContextModel>>();
				int allSize=linkedSet1.size();
				
				int remain=allSize%noOfcontextTosend;
				if(remain==0)
				{
					int ques=allSize/noOfcontextTosend;
					for(int n=0;n<ques;n++)
					{
						String s=n+"";
						ArrayList<ContextModel> t=new ArrayList<ContextModel>();
						ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
						for(int p=0;p<noOfcontextTosend;p++)
						{
							ContextModel m=linkedSet1.get(p);
							t.add(m);
							toRemove.add(m);
						}
						for(ContextModel cc:toRemove){
							linkedSet1.remove(cc);
						}
						alltreeSet.put(s, t);
					}
				}else
				{
					int ques=allSize/noOfcontextTosend;
					for(int n=0;n<ques;n++)
					{
						String s=n+"";
						ArrayList<ContextModel> t=new ArrayList<ContextModel>();
						ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
						for(int p=0;p<noOfcontextTosend;p++)
						{
							ContextModel m=linkedSet1.get(p);
							t.add(m);
							toRemove.add(m);
						}
						for(ContextModel cc:toRemove){
							linkedSet1.remove(cc);
						}
						alltreeSet.put(s, t);
					}
					String s1="last";
					ArrayList<ContextModel> t1=new ArrayList<ContextModel>();
					ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
					for(int p=0;p<remain;p++)
					{
						ContextModel m=linkedSet1.get(p);
						t1.add(m);
						toRemove.add(m);
					}
					for(ContextModel cc:toRemove){
						linkedSet1.remove(cc);
					}
					alltreeSet.put(s1, t1);
				}
				// Axes are ordered by how few distinct members they have, then reordered by the
				// table's arc order; sortAccordingToorder drops any axis without an arc from the
				// table.
				ArrayList<String> sortedAxis=new ArrayList<String>();
				sortedAxis=sortAxislist(allcon, true);
				sortedAxis=sortAccordingToorder(role, sortedAxis, table);
				
				// Batch numbering restarts for each table.
				k=0;
				twoCounters.setK(k);
				// The highest index equals the map size minus one. When a remainder exists, that
				// index is absent and "last" is drawn instead. Example: keys "0", "1" and "last"
				// are drawn for m = 0, 1 and 2.
				for(int m=0;m<alltreeSet.size();m++)
				{
					LinkedHashSet<ContextModel> t=new LinkedHashSet<ContextModel>();
					if(alltreeSet.containsKey(m+""))
					{
						
						for(ContextModel cc:alltreeSet.get(m+""))
						{
							t.add(cc);
						}				
						// Each batch is drawn as its own table with the same row entries and the
						// same axis order.
						twoCounters =createRegularViewTypedDimension(document, values, t, roleDef, role, true,sortedAxis, j,mapForAxisAndMembers,table,twoCounters);
					}else
					{
						for(ContextModel cc:alltreeSet.get("last"))
						{
							t.add(cc);
						}				
						twoCounters	=createRegularViewTypedDimension(document, values, t, roleDef, role, true,sortedAxis, j,mapForAxisAndMembers,table,twoCounters);
						}
					}
				
				// Undoes addDefault. The added axes leave the contexts, and a scenario with no
				// dimensions left becomes null again, so the next table starts from the instance's
				// own contexts.
				for(String ref:ContextRefAxisMemberMap.keySet())
				{
					ContextModel context=instanceReader.idContextMap.get(ref);
					if(context.scenario!=null)
					{
						if(!context.scenario.explicitDimension.isEmpty()){
						for(String axis:ContextRefAxisMemberMap.get(ref).keySet())
						{
						
							context.scenario.explicitDimension.remove(axis);
							
						}
					}
				}
					if(context.scenario.explicitDimension.isEmpty() && context.scenario.typedDimension.isEmpty()){
						context.scenario=null;
					}
				}
			}
			// The general information role never reaches the plain-only table drawn at the end of
			// the method.
			return true;
			}
			
			
			
			// Other roles: one set of tables per hypercube, built as above, followed by a plain
			// table over the plain contexts.
			ArrayList<String> tables=new ArrayList<String>(); 
			HashSet<String> tables1=new HashSet<String>();	
			for(DisplayEntry de:values)
			{
				if(itemAxisDefaultMap.containsKey(de.qName.getLocalPart()))
				{
					for(String hyper:itemAxisDefaultMap.get(de.qName.getLocalPart()).keySet())
					{
						if(presRolesHypercubes.containsKey(role)){
							if(presRolesHypercubes.get(role).contains(hyper))
							{
								tables1.add(hyper);
							}
						}
					}
				}
			}
			ArrayList<String> Alltables=presRolesHypercubes.get(role);
			for(String dd:Alltables)
			{
				if(tables1.contains(dd))
				{
					tables.add(dd);
				}
			}
			for(String table:tables)
			{
				HashMap<String, ArrayList<ContextModel>> AxiswiseContextList=new HashMap<String, ArrayList<ContextModel>>();
				
				ArrayList<ContextModel> lis=new ArrayList<ContextModel>();
				ArrayList<ContextModel> lis1=new ArrayList<ContextModel>();
				for(ContextModel cm:newAllContext)
				{
					lis1.add(cm);
				}
				Set<ContextModel> allcon=new HashSet<ContextModel>();
				for(ContextModel cm:newAllContext)
				{
					allcon.add(cm);
				}
				boolean sa=table.equals("DisclosureOfAdditionalInformationTangibleAssetsTable");
				
				ContextRefAxisMemberMap=new HashMap<String, HashMap<String,String>>();
				addDefault(role, values, table);			
				for(ContextModel cm:allcon)
				{
					lis.add(cm);
				}
				Set<ContextModel> simpleContext2=new HashSet<ContextModel>();
				for(ContextModel cc:allcon)
				{
					if(cc.scenario==null)
					{
						simpleContext2.add(cc);
					}else if(!cc.scenario.explicitDimension.isEmpty() || !cc.scenario.typedDimension.isEmpty()){
						continue;
					}else
					simpleContext2.add(cc);
				}
				allcon.removeAll(simpleContext2);
				
				// Group dimensional contexts by the product of their axis name hash codes
				for(ContextModel cc:allcon)
				{
					// The same order-free product key; contexts with identical axis sets land in
					// one bucket.
					int i=1;
					if(cc.scenario !=null)
					{
						if(!cc.scenario.explicitDimension.isEmpty()){
							for(String ss:cc.scenario.explicitDimension.keySet())
							{
								i=i*ss.hashCode();
							}
						}
						if(!cc.scenario.typedDimension.isEmpty()){
							for(String ss:cc.scenario.typedDimension.keySet())
							{
								i=i*ss.hashCode();
							}
						}
					}			
					if(AxiswiseContextList.containsKey(i+""))
					{
						AxiswiseContextList.get(i+"").add(cc);
					}else{
						ArrayList<ContextModel> startArr=new ArrayList<ContextModel>();
						startArr.add(cc);
						AxiswiseContextList.put(i+"",startArr);
					}
				}
				
				// The table's key comes from the axes of the first item that maps to this table;
				// the break stops after that item.
				int i=1;
				for(String f:itemAxisDefaultMap.keySet())
				{
					if(itemAxisDefaultMap.get(f).containsKey(table))
					{
						for(String axis:itemAxisDefaultMap.get(f).get(table).keySet())
						{
							axis=instanceReader.nameSpacePrefixMap.get(axis.substring(0, axis.lastIndexOf(":")))+axis.substring(axis.lastIndexOf(":"));
							i=i*axis.hashCode();
						}
						break;
					}
				}
				String tablei=i+"";
				allcon.clear();
				if(AxiswiseContextList.containsKey(tablei))
				{
					for(ContextModel cont:AxiswiseContextList.get(tablei))
					{
				allcon.add(cont);
					}
				}
				boolean flagForExplicitSorting=false;
				boolean flagForTypedSorting=false;
				for(ContextModel cm:allcon)
				{
					if(cm.scenario!=null)
					{
						 flagForTypedSorting=true;
					}
					
				}
				
				ArrayList<String> axisWhereUsed=new ArrayList<String>();
				
				boolean hyma=table.contains("ClassificationOfBorrowingsTable");
			
				
				HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers = new HashMap<String, HashMap<String, ArrayList<ContextModel>>>();
				LinkedHashSet<ContextModel> LinkedSet=TypedSortedContext(allcon, mapForAxisAndMembers, role,table);
			
				List<ContextModel> linkedSet1 = consolidateContexts (LinkedSet);
				
				List<ContextModel> disContexts=linkedSet1;
				ArrayList<DisplayEntry> val=new ArrayList<DisplayEntry>();
				
				val=createDisplayValues(table,values,role);
				val=processValForEmpty(val, disContexts);
				
				// Four passes cover abstract headings nested up to four levels deep once all their
				// children are gone.
				ArrayList<DisplayEntry> toremoveList=new ArrayList<DisplayEntry>();
				for(DisplayEntry dd:val)
				{
						
						processValForAbstracts(dd, val,toremoveList);
					
				}
				for(DisplayEntry ff:toremoveList)
				{
					val.remove(ff);
				}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
			Set<ContextModel> usableCon =new HashSet<ContextModel>();
			if (!val.isEmpty()) {

				for (DisplayEntry value : val) {
					
					for (String contextId : value.facts.keySet()) {
						
						
						FactDetails valuesForContext = value.facts.get(contextId);
						
						if(valuesForContext !=null && valuesForContext.value!=null && valuesForContext.value.length()>0){
						ContextModel context=instanceReader.idContextMap.get(contextId);
						
							if(disContexts.contains(context)){
								usableCon.add(context);
							}
						
						
							for(ContextModel ccm:disContexts){
							if(areContextEquivalent(ccm, context)){
								usableCon.add(ccm);
							}
							}
						}
						}
					}
				}
		
			ArrayList<ContextModel>conToRemove =new ArrayList<ContextModel>();
			for(ContextModel ccc:disContexts){
				if(!usableCon.contains(ccc)){
					conToRemove.add(ccc);
				}
			}
			disContexts.removeAll(conToRemove);
			
				linkedSet1 = disContexts;
			
				// Example with six columns per batch, as for the asset notes: 8 columns give "0"
				// with 6 columns and "last" with 2.
				HashMap<String, ArrayList<ContextModel>> alltreeSet=new HashMap<String, ArrayList<ContextModel>>();
				int allSize=linkedSet1.size();
				
				int remain=allSize%noOfcontextTosend;
				if(remain==0)
				{
					int ques=allSize/noOfcontextTosend;
					for(int n=0;n<ques;n++)
					{
						String s=n+"";
						ArrayList<ContextModel> t=new ArrayList<ContextModel>();
						ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
						for(int p=0;p<noOfcontextTosend;p++)
						{
							ContextModel m=linkedSet1.get(p);
							t.add(m);
							toRemove.add(m);
						}
						for(ContextModel cc:toRemove){
							linkedSet1.remove(cc);
						}
						alltreeSet.put(s, t);
					}
				}else
				{
					int ques=allSize/noOfcontextTosend;
					for(int n=0;n<ques;n++)
					{
						String s=n+"";
						ArrayList<ContextModel> t=new ArrayList<ContextModel>();
						ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
						for(int p=0;p<noOfcontextTosend;p++)
						{
							ContextModel m=linkedSet1.get(p);
							t.add(m);
							toRemove.add(m);
						}
						for(ContextModel cc:toRemove){
							linkedSet1.remove(cc);
						}
						alltreeSet.put(s, t);
					}
					String s1="last";
					ArrayList<ContextModel> t1=new ArrayList<ContextModel>();
					ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
					for(int p=0;p<remain;p++)
					{
						ContextModel m=linkedSet1.get(p);
						t1.add(m);
						toRemove.add(m);
					}
					for(ContextModel cc:toRemove){
						linkedSet1.remove(cc);
					}
					alltreeSet.put(s1, t1);
				}
				ArrayList<String> sortedAxis=new ArrayList<String>();
				sortedAxis=sortAxislist(allcon, true);
				sortedAxis=sortAccordingToorder(role, sortedAxis, table);
				
				k=0;
				twoCounters.setK(k);
				for(int m=0;m<alltreeSet.size();m++)
				{
					LinkedHashSet<ContextModel> t=new LinkedHashSet<ContextModel>();
					if(alltreeSet.containsKey(m+""))
					{
						
						for(ContextModel cc:alltreeSet.get(m+""))
						{
							t.add(cc);
						}				
						twoCounters	=createRegularViewTypedDimension(document, values, t, roleDef, role, true,sortedAxis, j,mapForAxisAndMembers,table,twoCounters);
					}else
					{
						for(ContextModel cc:alltreeSet.get("last"))
						{
							t.add(cc);
						}				
						twoCounters	=createRegularViewTypedDimension(document, values, t, roleDef, role, true,sortedAxis, j,mapForAxisAndMembers,table,twoCounters);
						}
					}
				
				
				// The defaults added for this table are removed before the next table adds its
				// own.
				for(String ref:ContextRefAxisMemberMap.keySet())
				{
					ContextModel context=instanceReader.idContextMap.get(ref);
					if(context.scenario!=null)
					{
						if(!context.scenario.explicitDimension.isEmpty()){
						for(String axis:ContextRefAxisMemberMap.get(ref).keySet())
						{
							context.scenario.explicitDimension.remove(axis);
						}
					}
					}

					if(context.scenario.explicitDimension.isEmpty() && context.scenario.typedDimension.isEmpty()){
						context.scenario=null;
					}
				}
				TreeSet<ContextModel> newAllContext2=new TreeSet<ContextModel>();
			}
			// The plain table follows the dimensional tables. It is drawn only when plain contexts
			// exist, and true is returned either way.
			TreeSet<ContextModel> newAllContext1=new TreeSet<ContextModel>();
			if(!simpleContext.isEmpty())
			{
				for(ContextModel cc:simpleContext)
				{
					newAllContext1.add(cc);
				}
				 twoCounters =createRegularView(document, values, newAllContext1, roleDef, role, true,twoCounters);
					return true;
			}else
			{
				return true;}
		}else
		{
			
			// false tells the caller that the role had no entries, so writeTuples prints the role
			// heading if tuples exist.
			return false;
		}
		
	}

	// Adds the hypercube's default members to the contexts of the given entries where an axis has no member yet
	public void addDefault(String role, ArrayList<DisplayEntry> values, String hyper) {

		// Each entry is handled on its own. A context shared by several entries is checked again
		// for each of them and receives the same additions.
		for (DisplayEntry dentry : values) {
			HashMap<String,HashMap<String,String>> HyperAxisDefaultMap = new HashMap<String,HashMap<String,String>>();
			// Entries without facts have no contexts to extend.
			if(dentry.facts.keySet().isEmpty())
				continue;
			
			if(dentry.qName.getLocalPart().equalsIgnoreCase("typeofshare"))
			{
			
			
			}
			 // Items without axis defaults for this hypercube are left alone.
			 if(!itemAxisDefaultMap.containsKey(dentry.qName.getLocalPart()) || !itemAxisDefaultMap.get(dentry.qName.getLocalPart()).containsKey(hyper))
				continue;
			else{
				HyperAxisDefaultMap = itemAxisDefaultMap.get(dentry.qName.getLocalPart());
			}
			for (String conRef : dentry.facts.keySet()) {
				ContextModel context = instanceReader.idContextMap.get(conRef);
				// Snapshot of the context's explicit axis and member pairs, taken before any
				// default is added.
				HashMap <String,String> tempAxisMemMap = new HashMap<>();
				if (context.scenario != null && !context.scenario.explicitDimension.isEmpty()) {
					for (String sa : context.scenario.explicitDimension.keySet()) {
						tempAxisMemMap.put(sa, context.scenario.explicitDimension.get(sa));
					}
				}
				boolean check = false;
				boolean last = false;
				String hypercube = hyper;
				
				HashMap<String,String> AxisDefaultMap = new HashMap<>();
				int flag = 0;
				// Skip contexts that use an axis outside this hypercube
				if (tempAxisMemMap.size()>0 ){
					// Axes of the hypercube that have a default, turned into instance-prefix form.
					// Example: a context on p:X when the hypercube's axes are p:Y only counts one
					// foreign axis and is skipped.
					ArrayList <String> axisInHypercube= new ArrayList<>();
					for(String ss:HyperAxisDefaultMap.get(hypercube).keySet())
					{
						if(!HyperAxisDefaultMap.get(hypercube).get(ss).equals("empty"))
						{
							String instancePre = instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")));
							String ss1 = instancePre+ss.substring(ss.lastIndexOf(":"));
							axisInHypercube.add(ss1);
						}
					}
					for(String tempaxis:tempAxisMemMap.keySet()){
						if(!axisInHypercube.contains(tempaxis))
						{
							flag = flag+1;
						}
					}
				}
				if(flag>0)
					continue;
				
				AxisDefaultMap = HyperAxisDefaultMap.get(hypercube);
				// Every axis with a default member is filled in; an axis marked "empty" is left
				// out.
				for(String ss:AxisDefaultMap.keySet()){
					if(!AxisDefaultMap.get(ss).equals("empty")){
						String instancePre = instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")));
						String ss1 = instancePre+ss.substring(ss.lastIndexOf(":"));
						// The context already names this axis. A non-blank member stays, and a
						// blank one is replaced with the default.
						if(tempAxisMemMap.containsKey(ss1)){
							if(tempAxisMemMap.get(ss1)!= null && !tempAxisMemMap.get(ss1).trim().isEmpty())
								continue;
							boolean flag1 = false;
							if(tableAxisFreezedMap.containsKey(hypercube)){
								HashMap<String, String> axisDefaultToRemove = tableAxisFreezedMap.get(hypercube);
								// An axis whose third colon-separated part is listed for this
								// hypercube in tableAxisFreezedMap gets no default.
								if(axisDefaultToRemove.containsKey(ss.split(":")[2])){
									continue;
								}
							}
							// Axis and member are written in instance-prefix form, the form that
							// context scenarios use.
							context.scenario.explicitDimension.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
							HashMap <String,String> toBePut ;
							// The pair is recorded so that the caller can take it out again once
							// the table is drawn.
							if(ContextRefAxisMemberMap.containsKey(context.id)){
								toBePut = ContextRefAxisMemberMap.get(context.id);
								toBePut.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
							}
							else {
								toBePut = new HashMap<>();
								toBePut.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
							}
							ContextRefAxisMemberMap.put(context.id, toBePut);		
							continue;
						}
						// Context without the axis: a scenario is created when missing, then the
						// default member is added and recorded.
						Scenario sc = context.scenario;
						if(sc == null){
							sc = new Scenario();
							context.scenario = sc;
						}
						boolean flag1 = false;
						if(tableAxisFreezedMap.containsKey(hypercube)){
							HashMap<String, String> axisDefaultToRemove = tableAxisFreezedMap.get(hypercube);
							if(axisDefaultToRemove.containsKey(ss.split(":")[2])){
								continue;
							}
						}
						context.scenario.explicitDimension.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
						HashMap <String,String> toBePut ;
						if(ContextRefAxisMemberMap.containsKey(context.id)){
							toBePut = ContextRefAxisMemberMap.get(context.id);
							toBePut.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
						}
						else {
							toBePut = new HashMap<>();
							toBePut.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
						}
						ContextRefAxisMemberMap.put(context.id, toBePut);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the key of axisDefaultMap whose third colon-separated part equals ss, taking the
	 * last such key in iteration order, or null when none matches. Keys without a colon are
	 * skipped.
	 */
	private String findAxis(String ss,HashMap<String, String> axisDefaultMap){
		String ff = null;
		for(String axis : axisDefaultMap.keySet()){
			if(axis.contains(":")){
				String[] arr = axis.split(":");
				String dd = arr[2];
				if(dd.equals(ss)){
					ff = axis;
				}
			}
		}
		return ff;
	}

	/**
	 * For the three product group roles, drops contexts that hold only the product group code and
	 * name when the product group details role marks the same context as not covered by cost
	 * audit.
	 */
	private void processForcar(String role, Set<ContextModel> contextList, ArrayList<DisplayEntry> displayEntriesofcurrent) {
	
		HashMap<QName, ArrayList<DisplayEntry>> entries = instanceReader.presentationEntries.get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup");
		if(entries ==null ){
			entries = new HashMap<>();
		}
		ArrayList<DisplayEntry> previousroleentry = new ArrayList<>();
		for(QName qName  :entries.keySet()){
			previousroleentry.addAll(entries.get(qName));
		}
		if (role
				.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroup")
				|| role
						.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/QuantitativeInformationOfProductGroup")
				|| role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/OperatingRatioAnalysisOfProductGroup")) {

			String roletocheck = "http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup";
			String corresponding = "";
			// Maps each context id to the local names of the entries that have a fact in that
			// context.
			HashMap<String, ArrayList<String>> dataUnderInspect = new HashMap<>();
			for (DisplayEntry de : displayEntriesofcurrent) {
				for (String contid : de.facts.keySet()) {
					ArrayList<String> datainContext = dataUnderInspect.get(contid);
					if (datainContext == null) {
						datainContext = new ArrayList<>();
						dataUnderInspect.put(contid, datainContext);
					}
					datainContext.add(de.qName.getLocalPart().trim());
				}
			}
			ArrayList<ContextModel> contexttoremove = new ArrayList<>();
			for (ContextModel context : contextList) {
				// Contexts with more than two facts carry real data and stay.
				if (dataUnderInspect.get(context.id).size() > 2) {
					continue;
				}
				ArrayList<String> dataincontext = dataUnderInspect.get(context.id);
				// A context qualifies only with exactly the code and the name, and nothing else.
				if (dataincontext.size() == 2 && dataincontext.contains("ProductOrActivityGroupCode")
						&& dataincontext.contains("NameOfProductOrActivityGroup")) {
					if (checkinotherrole(roletocheck, role, context, previousroleentry))
						contexttoremove.add(context);
				}
			}

			// Removal happens after the loop so that contextList is not changed while it is
			// iterated.
			for (ContextModel cont : contexttoremove) {
				contextList.remove(cont);
			}
			

		}
	}

	/**
	 * True when the WhetherProductOrActivityGroupCoveredUnderCostAudit entry holds "false" or "0",
	 * after trimming, in the given context.
	 */
	private boolean checkinotherrole(String roletocheck, String role, ContextModel correspondingcontext,
			ArrayList<DisplayEntry> previousRoleentry) {

		Set<String> contextinwhether = new HashSet<>();
		for (DisplayEntry de : previousRoleentry) {
			if (de.qName.getLocalPart().equals("WhetherProductOrActivityGroupCoveredUnderCostAudit")) {
				for (String id : de.facts.keySet()) {
					if (de.facts.get(id).value.trim().equals("false") || de.facts.get(id).value.trim().equals("0")) {
						contextinwhether.add(id);
					}
				}
			}
		}

		for (String uc : contextinwhether) {
			if (uc.equals(correspondingcontext.id)) {
				return true;
			}

		}

		return false;
	}

    /**
     * CAR counterpart of drawValues, with four value columns per batch, product group filtering
     * through processForcar, and axis defaults added only for the related party role.
     */
    private boolean drawValuesForCAR(PrintWriter document, PresentationEntryComparator presentationEntryComparator, String role, ArrayList<DisplayEntry> values, String head, boolean isCalc) {
        Set<ContextModel> allContexts = new HashSet<ContextModel>();
        int noOfcontextTosend = 4;
        int j = 0;
        twoCounters.setJ(j);
        try {
            if (input != null) {
                dimensionProp.load(input);
                input.close();
                input = null;
            }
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
            // The product group details role shows only the latest period: duration contexts
            // ending on the stored earlier end date are dropped, and instants stay.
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
            // Contexts holding only the code and name of an uncovered product group are dropped
            // before any grouping.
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

            // Default roles: dimensional facts are deleted from the entries and one plain table is
            // drawn. true is returned even when no table is drawn.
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

            // On this path the general information role returns without drawing anything.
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
                // Only the related party role receives axis defaults on the CAR path.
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
                    // Hash product over the axis names; equal axis sets give equal keys whatever
                    // the map order.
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
                if (table.contains("ClassificationOfBorrowingsTable")) {

                }
                HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers = new HashMap<>();
                LinkedHashSet< ContextModel > LinkedSet = TypedSortedContext(allcon, mapForAxisAndMembers, role, table);

                // Equivalent instants are merged, and the rest keeps TypedSortedContext's order.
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
                // Example with 4 per batch: 9 columns give "0" and "1" with four each and "last"
                // with one.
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

                // The defaults added by addDefault are taken out again, and a scenario left empty
                // becomes null.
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
            // The plain contexts are drawn as one table after the dimensional tables.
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
    /**
     * Older single-table layout. Every context holding a value becomes a column, ordered by
     * ContextModel, under one role heading. Returns false only when the role has no entries.
     */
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
    /**
     * Depth-first walk of the presentation arcs below parent. Children are ordered by arc order;
     * each is given as "instancePrefix:localName" and followed by its own descendants. Example:
     * Axis→Domain (1.0), Domain→M1 (1.0), Domain→M2 (2.0) give [p:Domain, p:M1, p:M2]. Siblings
     * with the same order keep only the one met last.
     */
    public ArrayList<String> parentChildDomainGet(QName parent, ArrayList<ArcModel> arcs) {
        ArrayList<String> list = new ArrayList<String>();
        HashMap<Double, QName> orderList = new HashMap<Double, QName>();
        for (ArcModel arc : arcs) {
            if (arc.from.get(0).qName.equals(parent)) {
                orderList.put(arc.order, arc.to.get(0).qName);
            }
        }
        for (double i : new TreeSet<Double>(orderList.keySet())) {
            list.add(instanceReader.nameSpacePrefixMap.get(orderList.get(i).getNamespaceURI()) + ":" + orderList.get(i).getLocalPart());
            ArrayList<String> childList = parentChildDomainGet(orderList.get(i), arcs);
            list.addAll(childList);
        }
        return list;
    }

    /**
     * Joins the members of the listed axes with "#", in axis order, then drops the trailing "#".
     * Example: axes [p:A, p:B] with members p:X and p:Y give "p:X#p:Y". A typed axis adds each of
     * its values. The context must have a scenario.
     */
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
    /**
     * Returns the members of domains that appear under the axis in the role's presentation tree,
     * in tree order. Members outside the tree are dropped.
     */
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
        // Finds the namespace URI whose prefix equals the axis prefix, so the axis QName can match
        // arc QNames.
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
  
  /**
   * Returns the axes of the contexts ordered by how many distinct members each has, fewest first;
   * axes with equal counts follow HashMap order. Example: A with {X, Y} and B with {P, Q, R} give
   * [A, B]. The flag argument is not read.
   */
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
        // A typed member joins the set only when equals finds no existing DomainMember like it.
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
        // The TreeSet gives the distinct counts in ascending order; each count then collects its
        // axes.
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
    /**
     * Explicit-only variant of the method above, with the same ordering by distinct member count.
     */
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
  /**
   * Orders contexts for a dimensional table. Contexts are grouped axis by axis in the table's arc
   * order, with members in presentation or natural order. Each final group is then sorted by date,
   * and the groups are flattened.
   */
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
        // One String value marks the axis as explicit. Explicit members are ordered by the
        // presentation tree, and typed members by DomainMember's natural order.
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
    // All contexts start in a single group "0".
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
    // Axes follow the table's arc order; an axis without an arc from the table is dropped here.
    finalAxisToGive = sortAccordingToorder(role,finalAxisToGive,table);
    for(final String ss: finalAxisToGive)
    {
      // Each axis splits every current group by its members in order. Example: members [M1, M2]
      // and contexts c1 (M2), c2 (M1), c3 (M1) give "0" = [c2, c3] and "1" = [c1].
      // mapForAxisAndMembers keeps the grouping after each axis.
      allContextsInArray = getListForAxis(allContextsInArray, ss, axisValueAccordingToOrderPresentIncontext.get(ss), dimentionListOfContext,true);
        mapForAxisAndMembers.put(ss,allContextsInArray);
      
    }
    LinkedHashSet<ContextModel> returnSet = new LinkedHashSet<ContextModel>();

    for(int iii=0;iii<allContextsInArray.size();iii++)
    {
      // Each group is cut down to the stored current and previous periods, latest first.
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
  /**
   * Returns durations, then instants, latest first, limited to the dates render() stored. At most
   * the first two sorted durations are checked and kept when their end date is stored; for
   * instants it is the first three. Example: durations ending 2012, 2011 and 2010 check only 2012
   * and 2011.
   */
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
  
  /**
   * Sorts contexts latest first by instant or by end date. Contexts are held in a map keyed by
   * date, so of two contexts with the same date only the one put last is returned.
   */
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

    // Null dates from failed parses are skipped, and equal dates collapse into one entry because
    // the comparator returns 0 for them.
    for (final Date date : dates) {
      if (date!=null) dateSet.add(date);
    }
      return dateSet;
  }
  
  /**
   * Parses yyyy-MM-dd; returns null when parsing fails, after printing the trace.
   */
  private Date getDateFromStringFormatDates(String strDate)
  {    
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    java.util.Date retDate = null;
    try
    {
      retDate = formatter.parse(strDate);
    }
    catch (ParseException e1)
    {
      e1.printStackTrace();
    }
    return retDate;
  }
  /**
   * Splits each group "0" to "n-1", in turn, into one new group per axis value, in the order of
   * axisValues. Empty groups are skipped, and new keys run from "0" without gaps. A null
   * axisValues gives an empty map.
   */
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
          // DomainMember values match through equals; explicit members are Strings.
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
  /**
   * Set-based variant: the same split, with the values taken in set order.
   */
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
  /**
   * Draws one column of values for the first context: a period heading, then each entry that has a
   * fact as "label : value".
   */
  private void createSingleContextView(PrintWriter document,ArrayList<DisplayEntry> values, HashSet<ContextModel> allContexts, String roleDef, String role ) throws Exception
      
  {
    ContextModel context = allContexts.iterator().next();
    String heading = null;
    String headerCell;
    FormattedValueAtts factValue;
    // The heading is "start to end" for durations, the instant for instants and "for ever"
    // otherwise.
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
    // The longest label sets the left padding of the values at 6 pixels per character. Example: a
    // 30-character longest label gives 180px.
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
        // Values over 150 formatted characters are drawn as a separate cleaned block instead of a
        // row.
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
  /**
   * Draws a label heading, then the long value as cleaned HTML. The value is wrapped in an
   * x:content element, written to a temporary file and cleaned by HtmlCleaner. The first child of
   * the body, the wrapper, is then serialised back to text.
   */
  private void drawHugeHTML(PrintWriter document,DisplayEntry de, FormattedValueAtts factValue) throws Exception 
  {
    String labelCell = 
        getCell(de.label , 
            "font-weight:bold; font-size:14px; text-align:center; page-break-after:avoid; padding-top:30px;");
    document.print(labelCell);
    String formattedValue = factValue.formattedValue;
    TagNode bodyElement;
    // The temporary file name is built from the current time in milliseconds plus "_clean".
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
      // The temporary file is deleted whether or not cleaning failed.
      tempFile.delete();
      tempFile.deleteOnExit();
    }
      // The cleaned value sits in an x:container element with class htmlContent and may break
      // across pages.
      valueCell = "<x:container class='htmlContent'><div class=\"htmlContent\" style='page-break-inside:auto; page-break-before:avoid;'>"+ formattedValue +"</div></x:container>";
      document.print(valueCell);
    }
	/**
	 * Cleans the whole report file, writes it as UTF-8 beside it and starts a new page. The
	 * xhtmlrenderer then draws the cleaned file into the document through the shared writer. The
	 * report file is also handed to CopyFile with check.html before the temporary files are
	 * deleted.
	 */
	private void drawHTML(Document document, File tempFile) throws Exception {
		String filename = "H" + System.currentTimeMillis();
		File tempCleanFile = new File(tempFile.getParentFile(), filename + "_clean");
		CleanerProperties props = new CleanerProperties();
		props.setTranslateSpecialEntities(true);
		props.setTransResCharsToNCR(true);
		props.setOmitComments(true);
		try{
			// do parsing
			HtmlCleaner cleaner = new HtmlCleaner(new DefaultTagProvider(), props);
			TagNode cleanedHTML = cleaner.clean(tempFile);
			PrettyHtmlSerializer serializer = new PrettyHtmlSerializer(props);
			FileOutputStream outputHtml = new FileOutputStream(tempCleanFile);
			try {
				// Serialised and written as UTF-8; the stream is closed in the inner finally block
				// even if writing fails.
				outputHtml.write(serializer.getAsString(cleanedHTML,"UTF-8").getBytes("UTF-8"));
				outputHtml.flush();
			} finally {
				outputHtml.close();
			}
			document.newPage();// start the rendered table on a new page
			org.xhtmlrenderer.simple.PDFRenderer.renderToPDF(tempCleanFile.toURI().toURL().toExternalForm(),document, writer);
			File ff = new File("check.html");
			ff.createNewFile();
			// check.html is created first, then CopyFile.copyfile gets demo.html and check.html.
			CopyFile.copyfile("demo.html", "check.html");

			tempFile.deleteOnExit();
			tempCleanFile.deleteOnExit();
			tempFile.delete();
			tempCleanFile.delete();
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * One value cell: the formatted value, the fact id used to find footnotes, and the footnote
	 * numbers that findFootnotes assigns to it.
	 */
	public static class FootnoteFact {
		public FormattedValueAtts		formattedValueAtts;
		public String				id;
		public List<Integer>			footnoteIDs		= new ArrayList<Integer>();
		public HashMap<String, String>	dimensionPrint	= new HashMap<String, String>();
		public String				Dimcheck;
		public String				Dimvalue;
	}
	/**
	 * Older single table: one column per consolidated context and one row per non-tuple entry,
	 * with footnotes collected as the rows are built.
	 */
	private void  createRegularViewOldest(PrintWriter document, ArrayList<DisplayEntry> values, TreeSet<ContextModel> allContexts,String roleDef, String role,boolean isCalc) {

		
		List<ContextModel> disContexts = consolidateContexts(allContexts);
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<String> factIds = new ArrayList<String>();
		Locale locale = Locale.getDefault();
		HTMLTable footnoteTable = new HTMLTable();
		footnoteTable.addHeader("");
		footnoteTable.displayHeader = false;
		HashMap<String, ArrayList<Integer>> footnoteIndexHash = new HashMap<String, ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		HashMap<QName, Boolean> footnotesProcessed = new HashMap<QName, Boolean>();
		boolean isFootnote = false;
		HTMLTableOld roleTable=null;
		roleTable = new HTMLTableOld();
		
		// Column headings are "start to end" for durations, the date for instants and "for ever"
		// otherwise.
		for (ContextModel context : disContexts) {
			if (context.periodType == ContextModel.PeriodType.DURATION) {
				headers.add(dateValueFormatter.formatValue(context.startDate,null).formattedValue
						+ "<br/> to <br/>" + dateValueFormatter.formatValue(context.endDate,null).formattedValue);
			} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
				headers.add(dateValueFormatter.formatValue(context.instant,null).formattedValue);
			} else {
				headers.add("for ever");
			}
		}
		addPDFTableHeaderCellOld(roleTable, headers);
		boolean color=false;
		for (DisplayEntry pe : values) {
			if (false == pe.isTuple && false == pe.tupleChild) {
				ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
				int currentColumn = 0;
				
				pe.qName.getLocalPart().equals("LeaseHoldLandGross");
				// For each column, every fact of the entry in an equivalent context is added, so
				// one column can receive more than one value. More values than columns stops the
				// method with an exception.
				for (ContextModel currentContext : disContexts) {
					boolean found = false;
					for (String contextID : pe.facts.keySet()) {
						ContextModel context = instanceReader.idContextMap.get(contextID);
						if (areContextEquivalent(context, currentContext)) {
							FactDetails fact = pe.facts.get(contextID);
							// period start labels skip end and instant contexts; all other labels skip begin contexts
							if ((pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE))) {
								if (isEndContext(context, allContexts) || context.instant != null) {
									continue;
								}
							} else if (isBeginContext(context, allContexts)) {
								continue;
							}
							
							if (fact.id != null) {
								factIds.add(fact.id);
							}
							
							pe.qName.getLocalPart().equals("LeaseHoldLandGross");
							
							FootnoteFact footnoteFact = new FootnoteFact();
							footnoteFact.formattedValueAtts = ValueFormatter.formatValue(pe.type, fact.value,
									instanceReader.idUnitMap.get(fact.unitID));
							footnoteFact.id = fact.id;
							arrFactValue.add(footnoteFact);
							found = true;
							currentColumn++;
							if(currentColumn>disContexts.size()){
								throw new ArrayIndexOutOfBoundsException("fact:"+fact+"   context:"+contextID+"  all:"+pe.facts);
							}
						}
					}
					// A column with no matching fact gets a null, which addPDFCellsForValuesOld
					// draws as an empty cell.
					if (found == false) {
						arrFactValue.add(null);
					}
				}
				color=!color;
				String label = pe.label;
				// Joining these phrases into single words keeps breakMe from wrapping between
				// them.
				label= label.replaceAll("Line Items","LineItems");
				label= label.replaceAll("Text Block","TextBlock");
				String spaces = getSpaces(pe);
				// Wrap width in characters is 76 minus the indent (three per depth level) minus
				// the label's spaces. Example: depth 2 and five spaces give 76 - 6 - 5 = 65.
				int r=countSpaces(label);
				ArrayList<String> allwords=breakMe(label,76-spaces.length()-r);
				String str="";
				for(String ss:allwords)
				str=str+ss;
				// Each wrapped line is indented by the entry's depth and ends with a line break.
				String[] allString=str.split("<br>");
				String finalStr="";
				for(String ss:allString)
				finalStr=finalStr+getSpacedLabelForBreak(pe, ss)+"<br>";
				label=finalStr;
				isFootnote = findFootnotes(factIds, locale, footnoteTable, footnoteIndexHash, i, arrFactValue);
				footnotesProcessed.put(pe.qName, isFootnote);
				// Period start and period end rows with no value in any column are left out.
				if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) {
					boolean isNull = true;
					for (FootnoteFact fact : arrFactValue) {
						if (fact != null) {
							isNull = false;
							break;
						}
					}
					if (isNull)
						continue;
				} else if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE)) {
					boolean isNull = true;
					for (FootnoteFact fact : arrFactValue) {
						if (fact != null) {
							isNull = false;
							break;
						}
					}
					if (isNull)
						continue;
				}
				// The calculation view passes the entry's depth and weight. Otherwise depth 3 and
				// weight 0 are passed, and weight 0 adds no sign.
				if (isCalc) {
					
					addPDFCellsForValuesOld(pe.qName, role, roleTable, label, arrFactValue, pe.depth,
							pe.weight, footnoteIndexHash,pe);
				
				} else {
					addPDFCellsForValuesOld(pe.qName, role, roleTable, label, arrFactValue, 3, 0,
							footnoteIndexHash,pe);
					}
				}
			}
		
		// The note under the heading names the level of rounding unless it is "Actual".
		String note = null;
		if(!(monetaryValueFormatter.getLevelOfRounding()).equals("Actual")){
	    note = "Unless otherwise specified, all monetary values are in " + monetaryValueFormatter.getLevelOfRounding() + " of INR";
		}
		else{
			note = "Unless otherwise specified, all monetary values are in INR";
		}
		String noteCell=getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
		document.write(noteCell);
		roleTable.print(document, "page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;",
				"page-break-inside:avoid;", "border-width:0.5px; border-collapse:collapse; border-style:solid;");
		checkPrintFootnoteTable(document, footnoteTable, isFootnote);


	}

/**
 * Mutable footnote counter shared by the findFootnotes calls of one table, so footnote letters
 * continue across rows. It starts at 1, which turnToIndexFace shows as A.
 */
public static class IntexHolder {
	public int index;
	public IntexHolder() {
		index = 1;
	}
}

/**
 * Tests whether two contexts fill the same column. An axis of a that is missing from b, a
 * different member on a shared axis, or dimensions of a kind only one side has all give false. Two
 * instants match on equal dates. An instant and a duration match when the duration ends on the
 * instant. Two durations must be equal and share a start or end date. Example: 2011-04-01 to
 * 2012-03-31 and instant 2012-03-31, both without scenario, match.
 */
public static boolean areContextEquivalent(ContextModel a, ContextModel b)
{
	boolean currval = true;
	// The swap makes a the duration in any mixed pair, so a being an instant below means both
	// contexts are instants.
	if(a.periodType== PeriodType.INSTANT && b.periodType == PeriodType.DURATION)
	{
		ContextModel c = a;
		a=b;
		b=c;
	}
	if(a.periodType== PeriodType.INSTANT)
	{
		if(a.scenario!=null && b.scenario!=null)
		{
			if(!a.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty())
				for(String ss:a.scenario.explicitDimension.keySet())
				{
					if(b.scenario.explicitDimension.containsKey(ss))
						{
							if(!b.scenario.explicitDimension.get(ss).equals(a.scenario.explicitDimension.get(ss)))
								currval = false;
						}
					else
						return false;
				}
				if(!a.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty())
					for(String ss:a.scenario.typedDimension.keySet())
					{
					if(b.scenario.typedDimension.containsKey(ss))
						{
							for (String ss1 : a.scenario.typedDimension.get(ss).domainMembers.keySet())
								if(b.scenario.typedDimension.get(ss).domainMembers.containsKey(ss1))
									{if(!b.scenario.typedDimension.get(ss).domainMembers.get(ss1).equals(a.scenario.typedDimension.get(ss).domainMembers.get(ss1)))
										currval = false;}
								
						}
					else
						return false;
				}
		
			if((!a.scenario.typedDimension.isEmpty() && b.scenario.typedDimension.isEmpty() )|| (a.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty()))
				currval = false;
			if((!a.scenario.explicitDimension.isEmpty() && b.scenario.explicitDimension.isEmpty() )|| (a.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty()))
				currval = false;
			if(currval && a.instant.equals(b.instant))
				return true;
			else
				return false;
			}
			else
				if(a.scenario==null && b.scenario==null)
				return a.instant.equals(b.instant);
		else
			return false;
	}
	
	// Here a is a duration and b an instant: the same dimension checks apply, then a's end date
	// must equal b's instant.
	if(b.periodType== PeriodType.INSTANT)
	{
		if(a.scenario!=null && b.scenario!=null)
			{if(!a.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty())
				{	for(String ss:a.scenario.explicitDimension.keySet())
				{
					if(b.scenario.explicitDimension.containsKey(ss))
						{
							if(!b.scenario.explicitDimension.get(ss).equals(a.scenario.explicitDimension.get(ss)))
								currval = false;
						}
					else
						return false;
				}
				
				}
			if(!a.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty())
				{for(String ss:a.scenario.typedDimension.keySet())
				{
					if(b.scenario.typedDimension.containsKey(ss))
						{
							for(String ss1:a.scenario.typedDimension.get(ss).domainMembers.keySet())
								if(b.scenario.typedDimension.get(ss).domainMembers.containsKey(ss1))
									{if(!b.scenario.typedDimension.get(ss).domainMembers.get(ss1).equals(a.scenario.typedDimension.get(ss).domainMembers.get(ss1)))
										currval = false;}
							
						}
					else
						return false;
				}}
			if((!a.scenario.typedDimension.isEmpty() && b.scenario.typedDimension.isEmpty() )|| (a.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty()))
				currval = false;
			if((!a.scenario.explicitDimension.isEmpty() && b.scenario.explicitDimension.isEmpty() )|| (a.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty()))
				currval = false;
			if(currval &&a.endDate.equals(b.instant))
				return true;
			else
				return false;
			}
		else
			if(a.scenario==null && b.scenario==null)
				return a.endDate.equals(b.instant);
			else
				return false;
	}
	// Two durations: equals must hold, and the start date or the end date must match.
	boolean andbequal = a.equals(b);
	boolean currentval = a.startDate.equals(b.startDate)|| a.endDate.equals(b.endDate);
	if(andbequal && currentval)
		return true;
	else
		return false;
}

/**
 * Keeps every non-instant context and drops an instant when another context is equivalent to it;
 * of two equivalent instants, the first in iteration order stays. Example: a duration ending
 * 2012-03-31 and an instant 2012-03-31, both without dimensions, leave only the duration.
 */
public static List<ContextModel> consolidateContexts(Collection<ContextModel> contexts)
{
	List<ContextModel> ret = new ArrayList<ContextModel>();

	for(ContextModel c:contexts)
	{
		if(c.periodType == PeriodType.INSTANT)
		{
			boolean found = false;
			for(ContextModel c1:contexts)
			{
				// of two instants equivalent each to the other, the first is kept
				if(c==c1 || (c1.periodType == PeriodType.INSTANT && !ret.contains(c1) && areContextEquivalent(c1, c)))
					continue;
				else
					if(areContextEquivalent(c, c1))
						{found=true;break;}
			}
			if(!found)
				ret.add(c);
		}
		else
			ret.add(c);
	}
	return ret;
}

/**
 * True when some duration starts on b's instant and their dimensions agree. Example: instant
 * 2011-04-01 with duration 2011-04-01 to 2012-03-31 is a begin context. A duration with an axis
 * that b lacks ends the whole search with false.
 */
public static boolean isBeginContext(ContextModel b, Collection<ContextModel> allContexts)
{
	for(ContextModel con:allContexts){
		if(con.periodType == PeriodType.DURATION && con.startDate.equals(b.instant))
		{
			boolean currval = true;
			if(con.scenario!=null && b.scenario!=null)
			{
				if(!con.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty())
					for(String ss:con.scenario.explicitDimension.keySet())
					{
						if(b.scenario.explicitDimension.containsKey(ss))
							{
								if(!b.scenario.explicitDimension.get(ss).equals(con.scenario.explicitDimension.get(ss)))
									currval = false;
							}
						else
							return false;
					}
				if(!con.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty())
				{
					for(String ss:con.scenario.typedDimension.keySet())
					{
						if(b.scenario.typedDimension.containsKey(ss))
							{
								for(String ss1:con.scenario.typedDimension.get(ss).domainMembers.keySet())
									if(b.scenario.typedDimension.get(ss).domainMembers.containsKey(ss1))
										{if(!b.scenario.typedDimension.get(ss).domainMembers.get(ss1).equals(con.scenario.typedDimension.get(ss).domainMembers.get(ss1)))
											currval = false;}
								
							}
						else
							return false;
					}
					// With typed dimensions on both sides, the first duration that starts on the
					// instant decides the result.
					return currval;
				}
				if(currval && con.scenario.typedDimension.isEmpty() && b.scenario.typedDimension.isEmpty())
					return true;
				}
			else
				if(con.scenario==null && b.scenario==null)
					return true;
			}
	}
	return false;
}

/**
 * Same test as isBeginContext, matching a duration's end date against b's instant.
 */
public static boolean isEndContext(ContextModel b, Collection<ContextModel> allContexts)
{
	for(ContextModel con:allContexts){
		if(con.periodType == PeriodType.DURATION && con.endDate.equals(b.instant))
		{
			boolean currval=true;
			if(con.scenario!=null && b.scenario!=null)
			{
				if(!con.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty())
					for(String ss:con.scenario.explicitDimension.keySet())
					{
						if(b.scenario.explicitDimension.containsKey(ss))
							{
								if(!b.scenario.explicitDimension.get(ss).equals(con.scenario.explicitDimension.get(ss)))
								 	currval =false;
							}
						else
							return false;
					}
				if(!con.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty())
				{
					for(String ss:con.scenario.typedDimension.keySet())
				{
					if(b.scenario.typedDimension.containsKey(ss))
						{
							for(String ss1:con.scenario.typedDimension.get(ss).domainMembers.keySet())
								if(b.scenario.typedDimension.get(ss).domainMembers.containsKey(ss1))
									if(!b.scenario.typedDimension.get(ss).domainMembers.get(ss1).equals(con.scenario.typedDimension.get(ss).domainMembers.get(ss1)))
										currval =false;
								
						}
					else
						return false;
				}
			return currval;
				}
				if(currval && con.scenario.typedDimension.isEmpty() && b.scenario.typedDimension.isEmpty())
					return true;
				}
			else
				if(con.scenario==null && b.scenario==null)
					return true;
			}
	}
	return false;
}

/**
 * Counts how often each header text has been seen: 1 the first time, then one more on each call.
 */
public void getspan(String header)
{
	if( columnheaderForDuplicate.containsKey(header)){
		Integer i=columnheaderForDuplicate.get(header);
		i=i+1;
		 columnheaderForDuplicate.put(header, i);
			
	}
	else{
		
		 columnheaderForDuplicate.put(header, 1);
	}
}

/**
 * Builds each context's explicit axis map and asks getNoofRowsToInsert for a row count and the set
 * of axis names.
 */
private void getHeaderForGivencontext(TreeSet<ContextModel> allContexts){
	HashMap<ContextModel,HashMap<String,Object>> dimentionListOfContext=new HashMap<ContextModel,HashMap<String,Object>>();
	
	for(ContextModel t:allContexts){
		
		getDimensionAnddata(t);
		dimentionListOfContext.put(t, getDimensionAnddata(t));
	}
	
	Set<String>axisToInsertInRow= new HashSet<String>();

	int noOfRows=getNoofRowsToInsert(dimentionListOfContext,axisToInsertInRow);
	HashMap<ContextModel,QName>contextsDimension=new HashMap<ContextModel,QName>();
	
}

/**
 * Adds every axis name to axisToInsertInRow and returns the dimension count of the last context,
 * in HashMap order, that has any dimension.
 */
private int getNoofRowsToInsert( HashMap<ContextModel,HashMap<String,Object>> dimentionListOfContext,Set<String>axisToInsertInRow ){
	
	int noOfRows=0;
	
	for(ContextModel cm:dimentionListOfContext.keySet()){
		int t=dimentionListOfContext.get(cm).size();
		
		for(String s:dimentionListOfContext.get(cm).keySet())
			axisToInsertInRow.add(s);
		
		if(t>0)
			noOfRows=t;
	}
	
	return noOfRows;
	
	}

	/**
	 * Maps each explicit axis to its member string; the context must have a scenario.
	 */
	private HashMap<String, Object> getDimensionAnddata(ContextModel cm) {
		HashMap<String, Object> details = new HashMap<>();
		Scenario scenario = cm.scenario;
		for (String dimensionName : scenario.explicitDimension.keySet()) {
			details.put(dimensionName, scenario.explicitDimension.get(dimensionName));
		}
		return details;
	}
	/**
	 * Explicit axes map to member strings and typed axes to DomainMember objects, so callers tell
	 * the two apart with instanceof. The context must have a scenario.
	 */
	private HashMap<String, Object> getDimensionAnddata(ContextModel cm,Boolean Typed) {
		HashMap<String, Object> details = new HashMap<>();
		Scenario scenario= cm.scenario;
		if(!scenario.explicitDimension.isEmpty()){
		for (String dimensionName : scenario.explicitDimension.keySet()) {
			details.put(dimensionName, scenario.explicitDimension.get(dimensionName));
		}
		}
		if(!scenario.typedDimension.isEmpty()){
		for (String dimensionName : scenario.typedDimension.keySet()) {
			details.put(dimensionName, scenario.typedDimension.get(dimensionName));
		}
		return details;
		}
		else{
		return details;
		}
		
		
		}
	/**
	 * Returns j plus one when it printed the role heading, so the caller can pass the value to the
	 * next table.
	 */
	private int createRegularViewOld(PrintWriter document, ArrayList<DisplayEntry> values, TreeSet<ContextModel> allContexts, String roleDef, String role, boolean isCalc, int j) {
		List<ContextModel> disContexts = consolidateContexts(allContexts);
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<String> factIds = new ArrayList<String>();
		Locale locale = Locale.getDefault();
		HTMLTable footnoteTable = new HTMLTable();
		footnoteTable.addHeader("");
		footnoteTable.displayHeader=false;
     	HashMap<String,ArrayList<Integer>> footnoteIndexHash = new HashMap<String,ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		HashMap<QName,Boolean> footnotesProcessed = new HashMap<QName,Boolean>();
		boolean isFootnote = false;
		for(ContextModel context : disContexts) {
			if(context.periodType == ContextModel.PeriodType.DURATION) {
				headers.add(dateValueFormatter.formatValue(context.startDate, null).formattedValue + "<br/> to <br/>" +dateValueFormatter.formatValue(context.endDate, null).formattedValue  );
			} else if ( context.periodType == ContextModel.PeriodType.INSTANT) {
				headers.add(dateValueFormatter.formatValue(context.instant, null).formattedValue);
			} else {
				headers.add("for ever");
			}
		}
		HTMLTable roleTable = null;	
		roleTable = new HTMLTable();
	    addPDFTableHeaderCell(roleTable, headers);
		boolean color=false;
		// Nothing is printed for a role without entries.
		if(values.size() > 0){
			if(j==0)
			{
				String roleHeader = getRoleHeaderPara(roleDef);
				document.print(roleHeader);
				j++;
			}
			for(DisplayEntry pe : values) {
				if (!(pe.isTuple || pe.tupleChild)){
					ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
					int currentColumn = 0;
					if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
						
					}
					for(ContextModel currentContext : disContexts) {
						boolean found=false;
						for(String contextID : pe.facts.keySet()) {
							ContextModel context = instanceReader.idContextMap.get(contextID);
							if(PDFRenderer.areContextEquivalent(context, currentContext)){
								FactDetails fact = pe.facts.get(contextID);
								// Period start rows skip facts in end contexts; every other row
								// skips facts in begin contexts.
								if(pe.labelRole!=null &&  pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) ? isEndContext(context, allContexts) : isBeginContext(context,allContexts)){
									continue;
								}else{
									if(fact.id != null){
										factIds.add(fact.id);
									}
								}
								if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
									
								}
								FootnoteFact footnoteFact = new FootnoteFact();
								footnoteFact.formattedValueAtts = ValueFormatter.formatValue(pe.type, fact.value, instanceReader.idUnitMap.get(fact.unitID));
								footnoteFact.id = fact.id;
								arrFactValue.add(footnoteFact);
								found=true;
								currentColumn++;
								if(currentColumn >disContexts.size()){
									throw new ArrayIndexOutOfBoundsException("fact:"+fact+"   context:"+contextID+"  all:"+pe.facts);
								}
							}
						}
						if(!found){
							arrFactValue.add(null);
						}
					}
					color=!color;
					String label=pe.label;
					String spaces=getSpaces(pe);
					label=label.replaceAll("Line Items","LineItems");
					label=label.replaceAll("Text Block","TextBlock");
					int r = countSpaces(label);
					int t = 76;
					ArrayList<String> allwords = breakMe(label,t-spaces.length()-r);
					String str = "";
					for(String ss : allwords){
						str += ss;
					}
					String allString[] = str.split("<br>");
					String finalStr = "";
					for(String ss : allString){
						finalStr += getSpacedLabelForBreak(pe, ss) + "<br>";
					}
					label=finalStr;
					if(footnotesProcessed.containsKey(pe.qName)) {
						isFootnote = footnotesProcessed.get(pe.qName);
					}else {
						isFootnote = findFootnotes(factIds,locale,footnoteTable,footnoteIndexHash,i,arrFactValue);
						footnotesProcessed.put(pe.qName, isFootnote);	
					}
					if((pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) || (pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE))){
						boolean isNull = true;
						for(FootnoteFact fact : arrFactValue) {
							if(fact!=null){
								isNull = false;
								break;
							}
						}
						if(isNull){
							continue;
						}
					}
					if(isCalc){
						addPDFCellsForValues(pe.qName, role, roleTable, label, arrFactValue, pe.depth, pe.weight,footnoteIndexHash,pe);
					}else{
						addPDFCellsForValues(pe.qName, role, roleTable, label, arrFactValue, 3, 0.0,footnoteIndexHash,pe);
					}
				}
			}

			String note = null;
			if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual")){
				note="Unless otherwise specified, all monetary values are in " + monetaryValueFormatter.getLevelOfRounding() + " of INR";
			} else{
				note="Unless otherwise specified, all monetary values are in INR";
			}
			String noteCell = getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
			document.write(noteCell);
			roleTable.print(document,"page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;", "page-break-inside:avoid;", "border-width:0.5px; border-collapse:collapse; border-style:solid;");
			checkPrintFootnoteTable(document,footnoteTable,isFootnote);
		}
		return j;
	}

	/**
	 * Draws one plain table for a role. It filters the entries, drops columns without values,
	 * prints the role heading once per role, then writes the rows, the rounding note and the
	 * footnotes.
	 */
	private TwoCounters createRegularView(PrintWriter document, ArrayList<DisplayEntry> values, TreeSet<ContextModel> allContexts, String roleDef, String role, boolean isCalc, TwoCounters twocounters) {
		
		// Empty scenarios are nulled first so that consolidation and equivalence treat these
		// contexts as plain; this changes the shared ContextModel objects.
		for(ContextModel cc : allContexts){
			if(cc.scenario!=null){
				if(cc.scenario.typedDimension.isEmpty() && cc.scenario.explicitDimension.isEmpty()){
					cc.scenario = null;
				}
			}
		}
		List<ContextModel> disContexts = consolidateContexts(allContexts);
		boolean founddata = true;
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<String> factIds = new ArrayList<String>();
		Locale locale = Locale.getDefault();
		HTMLTable footnoteTable = new HTMLTable();
		footnoteTable.addHeader("");
		footnoteTable.displayHeader=false;
     	HashMap<String,ArrayList<Integer>> footnoteIndexHash = new HashMap<String,ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		HashMap<QName,Boolean> footnotesProcessed = new HashMap<QName,Boolean>();
		boolean isFootnote = false;
		ArrayList<DisplayEntry> finalDE = new ArrayList<DisplayEntry>();
		finalDE = values;
		HashSet<String> rolesForDefault = new HashSet<String>();
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesFinancialInstruments");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/StatementOfProfitAndLoss");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRevenue");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnIncomeAndExpenses");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesDisclosureOfAccoutingPoliciesChangesInAccountingPoliciesAndEstimates");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEarningsPerShare");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEventsOccuringAfterTheBalanceSheetDate");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesBorrowingCost");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEffectsOfChangesInForeignExchangeRates");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesConstructionContracts");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesCashFlowStatements");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesDisclosuresPertaningToRealEstateEnterprises");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesGovernmentGrants");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIncomeTaxes");
		// Default roles keep every entry; every other role keeps only the entries named in
		// roleSimpleItems.
		if(rolesForDefault.contains(role)){	
		}else{
			// keep only the simple items of this role
			ArrayList<ArcModel> arcs = null;
			for(LinkModel link : taxonomyParser.presentationLinks ) {
				if(link.role.equals(role)) {
					arcs = link.arcs;
				}
			}
			HashSet<QName> DisclosersAbovelineItemSet = new HashSet<QName>();
			if(roleSimpleItems.containsKey(role)){
				HashSet<String> simpleItems = roleSimpleItems.get(role);
				for(String si : simpleItems){
					QName siQname = null;
					// The QName of a simple item comes from the first arc that names it as child
					// or parent.
					for(ArcModel arc : arcs){
						if(arc.to.get(0).qName.getLocalPart().equals(si)){
							siQname = arc.to.get(0).qName;
							break;
						}else if(arc.from.get(0).qName.getLocalPart().equals(si)){
							siQname = arc.from.get(0).qName;
							break;
						}
					}
					// The item's ancestors join the set, but the final filter also needs the local
					// name in roleSimpleItems, so only simple items pass.
					ArrayList<QName> aboveLineItems = getAboveDisclouseres(siQname, arcs);
					for(QName qn : aboveLineItems){
						DisclosersAbovelineItemSet.add(qn);
					}
					DisclosersAbovelineItemSet.add(siQname);
				}
			}
			finalDE = new ArrayList<DisplayEntry>();
			for(DisplayEntry pe : values){
				if(DisclosersAbovelineItemSet.contains(pe.qName) ){
					if(roleSimpleItems.get(role).contains(pe.qName.getLocalPart())){
						finalDE.add(pe);
					}
				}
			}
				
			
		}
		boolean pQuan = role.contains("SubclassificationAndNotesOnLiabilitiesAndAssets");
		// The columns kept are those with a non-empty value in them, directly or through an
		// equivalent context.
		Set<ContextModel> usableCon = new HashSet<ContextModel>();
		if(!finalDE.isEmpty()){
			for(DisplayEntry value:finalDE){
				for(String contextId :value.facts.keySet()){
					FactDetails valuesForContext = value.facts.get(contextId);
					if(valuesForContext!=null){
				        if(valuesForContext.value != null && valuesForContext.value.length() >0){
			        	  ContextModel context = instanceReader.idContextMap.get(contextId);
			        	 if(disContexts.contains(context)){
	      						usableCon.add(context);
					         }
				        	 for(ContextModel ccm : disContexts) {
				        		 if(PDFRenderer.areContextEquivalent(ccm, context)){
				     						usableCon.add(ccm);
				        		 }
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
		boolean fg=false;
		// fg is true when any kept entry has a non-empty value. Without one, nothing is printed
		// and the counters come back unchanged.
		if(!finalDE.isEmpty()){
				for(DisplayEntry value:finalDE){
					for(String contextId :value.facts.keySet()){
						FactDetails valuesForContext = value.facts.get(contextId);
						if(valuesForContext!=null){
					        if(valuesForContext.value != null && valuesForContext.value.length() >0){
				        	 fg=true;
				        	 break;
	
					        
					          }
				      }
					}
				}
		}
		else{
			return twocounters;
		}
		if(!(fg))
			return twocounters;
		if(!finalDE.isEmpty()&&fg){
		
		// The role heading is printed only for the role's first table.
		if(twocounters.getJ()==0)
		{
			String roleHeader = getRoleHeaderPara(roleDef);
			document.print(roleHeader);
			twocounters.setJ(twocounters.getJ()+1);
		}
		
		for(ContextModel context : disContexts) {
			if(context.periodType == ContextModel.PeriodType.DURATION) {
				headers.add(dateValueFormatter.formatValue(context.startDate, null).formattedValue + "<br/> to <br/>" +dateValueFormatter.formatValue(context.endDate, null).formattedValue  );
			} else if ( context.periodType == ContextModel.PeriodType.INSTANT) {
				headers.add(dateValueFormatter.formatValue(context.instant, null).formattedValue);
			} else {
				headers.add("for ever");
			}
		}
		
		HTMLTable roleTable = null;	
		roleTable = new HTMLTable();
		roleTable.displayHeader=true;
		roleTable.displayHeaderForDimensionandNormal= false;
	    addPDFTableHeaderCell(roleTable, headers);
		boolean color=false;
		for(DisplayEntry pe : finalDE) {
			if (!(pe.isTuple || pe.tupleChild)){
				ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
				int currentColumn = 0;
				if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
					
				}
				for(ContextModel currentContext : disContexts) {
					boolean found=false;
					for(String contextID : pe.facts.keySet()) {
						ContextModel context = instanceReader.idContextMap.get(contextID);
						if(PDFRenderer.areContextEquivalent(context, currentContext)){
							FactDetails fact = pe.facts.get(contextID);
							// Period start rows skip facts in end contexts.
							if(pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) && isEndContext(context, disContexts)){
								continue;
							}else{
								if(fact.id != null){
									factIds.add(fact.id);
								}
							}
							if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
								
							}
							FootnoteFact footnoteFact = new FootnoteFact();
							footnoteFact.formattedValueAtts = ValueFormatter.formatValue(pe.type, fact.value, instanceReader.idUnitMap.get(fact.unitID));
							footnoteFact.id = fact.id;
							arrFactValue.add(footnoteFact);
							found=true;
							currentColumn++;
							if(currentColumn >disContexts.size()){
								throw new ArrayIndexOutOfBoundsException("fact:"+fact+"   context:"+contextID+"  all:"+pe.facts);
							}
						}
					}
					if(!found){
						arrFactValue.add(null);
					}
				}
				color=!color;
				String label=pe.label;
				label=label.replaceAll("Line Items","LineItems");
				label=label.replaceAll("Text Block","TextBlock");
				String spaces=getSpaces(pe);
				int r = countSpaces(label);
				int t = 76;
				ArrayList<String> allwords = breakMe(label,t-spaces.length()-r);
				String str = "";
				for(String ss : allwords){
					str += ss;
				}
				String allString[] = str.split("<br>");
				String finalStr = "";
				for(String ss : allString){
					finalStr += getSpacedLabelForBreak(pe, ss) + "<br>";
				}
				label=finalStr;
				if(footnotesProcessed.containsKey(pe.qName)) {
					isFootnote = footnotesProcessed.get(pe.qName);
				}else {
					isFootnote = findFootnotes(factIds,locale,footnoteTable,footnoteIndexHash,i,arrFactValue);
					footnotesProcessed.put(pe.qName, isFootnote);	
				}
				// Period start rows are blanked, so the check below always leaves them out of this
				// table.
				if(pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)){
					arrFactValue=new ArrayList<FootnoteFact>();
					for(ContextModel cm: disContexts){
						arrFactValue.add(null);
					}
					
					// no need to print, adding null values
				}
				if((pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) || (pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE))){
					boolean isNull = true;
					for(FootnoteFact fact : arrFactValue) {
						if(fact!=null){
							isNull = false;
							break;
						}
					}
					if(isNull){
						continue;
					}
				}
				if((pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) || (pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE))){
					boolean isNull = true;
					for(FootnoteFact fact : arrFactValue) {
						if(fact!=null){
							isNull = false;
							break;
						}
					}
					if(isNull){
						continue;
					}
				}

					if(isCalc){
						addPDFCellsForValues(pe.qName, role, roleTable, label, arrFactValue, pe.depth, pe.weight,footnoteIndexHash,pe);
					}else{
						addPDFCellsForValues(pe.qName, role, roleTable, label, arrFactValue, 3, 0.0,footnoteIndexHash,pe);
					}
				}
					
			}
		

		String note = null;
		if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual")){
			note="Unless otherwise specified, all monetary values are in " + monetaryValueFormatter.getLevelOfRounding() + " of INR";
		} else{
			note="Unless otherwise specified, all monetary values are in INR";
		}
		String noteCell = getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
		document.write(noteCell);
		roleTable.print(document,"page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;", "page-break-inside:avoid;", "border-width:0.5px; border-collapse:collapse; border-style:solid;");
		checkPrintFootnoteTable(document,footnoteTable,isFootnote);
		return twocounters;
}
		else
			return twocounters;
}

	/**
	 * CAR version of createRegularView, with its own default roles and product group rules.
	 */
	private TwoCounters createRegularViewForCar(PrintWriter document, ArrayList<DisplayEntry> values, TreeSet<ContextModel> allContexts, String roleDef, String role, boolean isCalc, TwoCounters twocounters) {
		for( ContextModel cc : allContexts ) {
			if( cc.scenario != null && cc.scenario.typedDimension.isEmpty() && cc.scenario.explicitDimension.isEmpty() ) {
				cc.scenario = null;
			}
		}
		
		List<ContextModel> disContexts = consolidateContexts( allContexts );
		
		boolean founddata = true;
		
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<String> factIds = new ArrayList<String>();
		Locale locale = Locale.getDefault();
		HTMLTable footnoteTable = new HTMLTable();
		footnoteTable.addHeader( "" );
		footnoteTable.displayHeader = false;
		HashMap<String, ArrayList<Integer>> footnoteIndexHash = new HashMap<String, ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		HashMap<QName, Boolean> footnotesProcessed = new HashMap<QName, Boolean>();
		boolean isFootnote=false;

		ArrayList<DisplayEntry> finalDE = new ArrayList<DisplayEntry>();
		finalDE = values;
		
		HashSet<String> rolesForDefault=new HashSet<String>();
		
		
		rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/GeneralInformation");
		rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAccountingPolicy");
		rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation");
		rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
		rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
		
			rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/GeneralInformationCompliance");
			rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement");
			rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ComplianceReportFormB");
			
		if(!rolesForDefault.contains(role)){
		ArrayList<ArcModel> arcs = null;
		for( LinkModel link : taxonomyParser.presentationLinks ) {
				if( link.role.equals( role ) ) {
					arcs = link.arcs;
				}
		}
		
		
			HashSet<QName> DisclosersAbovelineItemSet=new HashSet<QName>();	
			if(roleSimpleItems.containsKey(role)){
				HashSet<String> simpleItems=roleSimpleItems.get(role);
				for(String si:simpleItems){
					QName siQname=null;
					for( ArcModel arc : arcs ) {
						if(arc.to.get( 0 ).qName.getLocalPart().equals(si)){
							siQname=arc.to.get( 0 ).qName;
							break;
						}else if(arc.from.get( 0 ).qName.getLocalPart().equals(si)){
							siQname=arc.from.get( 0 ).qName;
							break;
						}
					}
					ArrayList<QName> aboveLineItems=getAboveDisclouseres(siQname,arcs);	
					for(QName qn:aboveLineItems){
						DisclosersAbovelineItemSet.add(qn);
					}	
					DisclosersAbovelineItemSet.add(siQname);	
				}
				
			}
			
			
			finalDE= new ArrayList<DisplayEntry>();
			for( DisplayEntry pe : values ) {
				if(DisclosersAbovelineItemSet.contains(pe.qName) && roleSimpleItems.get(role).contains(pe.qName.getLocalPart())){
					finalDE.add(pe);
				}
			}
		}
			
		if(role.contains("SubclassificationAndNotesOnLiabilitiesAndAssets"))
		{
		}
		
		// When NetOperationalRevenueOfProductOrActivityGroup appears twice or more in these two
		// roles, the first occurrence is dropped.
		if(role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup")
			|| role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation")){ //For role "DetailsOfProductOrActivityGroup" or "QuantitativeInformation"
			ArrayList<Integer> list=new ArrayList<Integer>();
			for(int p=0;p<finalDE.size();p++){
				DisplayEntry de=finalDE.get(p);
				if(de.qName.getLocalPart().equals("NetOperationalRevenueOfProductOrActivityGroup")){
					list.add(p);
				}
			}
			
			if(list.size()>1){
				// The (int) cast selects remove(int index) rather than remove(Object).
				finalDE.remove((int)list.get(0));
			}
		}
		
		
		Set<ContextModel> usableCon=new HashSet<ContextModel>();
		
		for( DisplayEntry value : finalDE ) {
			
			for( String contextId : value.facts.keySet() ) {
				FactDetails valuesForContext = value.facts.get( contextId );
				if( valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0 ) {
					ContextModel context = instanceReader.idContextMap.get( contextId );
					
					if( disContexts.contains( context ) ){
						usableCon.add(context);
					}
					for(ContextModel ccm :disContexts){
						if(areContextEquivalent(ccm, context)){
							usableCon.add(ccm);
						}
					}
				}
			}
			
		}
		//Removing unused context
		ArrayList<ContextModel> conToRemove=new ArrayList<ContextModel>();
		for(ContextModel ccc:disContexts){
			if(!usableCon.contains(ccc)){
				conToRemove.add(ccc);
			}
		}
		
		disContexts.removeAll(conToRemove);
		ArrayList<DisplayEntry> toremove=new ArrayList<DisplayEntry>();
		
		// Net operational revenue rows with no value in any kept column are dropped.
		for( DisplayEntry value : finalDE ) {
			
			if(value.qName.getLocalPart().equals("NetOperationalRevenueOfProductOrActivityGroup")){
			boolean flag=false;	
			for( String contextId : value.facts.keySet() ) {
				FactDetails valuesForContext = value.facts.get( contextId );
				if( valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0 ) {
					ContextModel context = instanceReader.idContextMap.get( contextId );
					if( disContexts.contains( context ) ) {
						flag=true;
						break;
					}
				}
			}
			if(!flag){
				toremove.add(value);
			}
			}
		}
		finalDE.removeAll(toremove);
		
		
		/**Find if any data to display*****/
		boolean fg=false;
		
		for( DisplayEntry value : finalDE ) {
			for( String contextId : value.facts.keySet() ) {
				FactDetails valuesForContext = value.facts.get( contextId );
				if( valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0 ) {
					fg=true;
					break;
				}
			}
		}
		
		
		if(fg==false){
			return twocounters;
		}
		
		
		if( !finalDE.isEmpty() && fg ) {
		
			if( twocounters.getJ() == 0 ){//Print Role Header Once
				
				String roleHeader=getRoleHeaderPara(roleDef);
				document.print( roleHeader );
				twocounters.setJ( twocounters.getJ() + 1 );			
			}
			
			
			
			for( ContextModel context : disContexts ) {
				if( context.periodType == ContextModel.PeriodType.DURATION ) {
					headers.add( dateValueFormatter.formatValue( context.startDate, null ).formattedValue + "<br/> to <br/>" + dateValueFormatter.formatValue( context.endDate, null ).formattedValue );
				} else if( context.periodType == ContextModel.PeriodType.INSTANT ) {
					headers.add( dateValueFormatter.formatValue( context.instant, null ).formattedValue );
				} else {
					headers.add( "for ever" );
				}
			}
			
			HTMLTable roleTable = null;
			roleTable= new HTMLTable();
			roleTable.displayHeader=true;
			roleTable.displayHeaderForDimensionandNormal=false;
			
			addPDFTableHeaderCell( roleTable, headers );
			boolean color = false;
			for( DisplayEntry pe : finalDE ) {
				
				if( !pe.isTuple && !pe.tupleChild ) {
					ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
					int currentColumn = 0;
					if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
					}
					for( ContextModel currentContext : disContexts ){
						boolean found=false;
						for( String contextID : pe.facts.keySet() ){
							ContextModel context = instanceReader.idContextMap.get( contextID );
							if( areContextEquivalent(context, currentContext)){
								FactDetails fact = pe.facts.get( contextID );
								if( pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_START_LABEL_ROLE ) ){
									if(isEndContext(context, disContexts)){
										continue;
									}
								}
								if(fact.id!=null){
									factIds.add( fact.id );
								}
								if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
								}
								FootnoteFact footnoteFact = new FootnoteFact();
								
								footnoteFact.formattedValueAtts = ValueFormatter.formatValue( pe.type, fact.value, instanceReader.idUnitMap.get( fact.unitID ) );
								footnoteFact.id=fact.id;
								
								arrFactValue.add( footnoteFact );
								found=true;
								currentColumn++;
								if( currentColumn > disContexts.size() ) {
									throw new ArrayIndexOutOfBoundsException( "fact:" + fact + "   context:" + contextID + "  all:" + pe.facts );
								}
							}
						}
						if(!found){
							arrFactValue.add(null);
						}
					}
					
					color = !color;
					
					String label = pe.label;
					label=label.replaceAll("Line Items", "LineItems");
					label=label.replaceAll("Text Block", "TextBlock");
					String spaces = getSpaces(pe);
					int r=countSpaces(label);
					
					
					
					// Wrap the label and indent every wrapped line by the entry's depth
					ArrayList<String> allwords=breakMe(label,(76-spaces.length()-r));
					String str="";
					for(String ss:allwords){
						str+=ss;
					}
					String[] allString=str.split("<br>");
					String finalStr="";
					for(String ss:allString){
						finalStr=finalStr+getSpacedLabelForBreak(pe, ss)+"<br>";
					}
					label=finalStr;
					
					if( footnotesProcessed.containsKey( pe.qName ) ) {
						isFootnote = footnotesProcessed.get( pe.qName ).booleanValue();
					} else {
						isFootnote = findFootnotes( factIds, locale, footnoteTable, footnoteIndexHash, i, arrFactValue );	
						footnotesProcessed.put( pe.qName, isFootnote );
					}			

					// Period start rows are blanked and so never printed here.
					if( pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_START_LABEL_ROLE ) ) {
						arrFactValue = new ArrayList<FootnoteFact>();
						for( ContextModel cm : disContexts ) {
							arrFactValue.add( null );
						}
					}
					if( pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_START_LABEL_ROLE ) || (pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_END_LABEL_ROLE )) ) {
						boolean isNull = true;
						for( FootnoteFact fact : arrFactValue ) {
							if( fact != null ) {
								isNull = false;
								break;
							}
						}
						if( isNull ) {
							continue;
						}

					}
					if( pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_START_LABEL_ROLE ) || (pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_END_LABEL_ROLE )) ) {
						boolean isNull = true;
						for( FootnoteFact fact : arrFactValue ) {
							if( fact != null ) {
								isNull = false;
								break;
							}
						}
						if( isNull ) {
							continue;
						}
					}

						if( isCalc ) {
							addPDFCellsForValues( pe.qName, role, roleTable, label, arrFactValue, pe.depth, pe.weight, footnoteIndexHash, pe );
						} else {
							addPDFCellsForValues( pe.qName, role, roleTable, label, arrFactValue, 3, 0.0, footnoteIndexHash, pe );
						}
				}
			}
			String note = null;
			if( !monetaryValueFormatter.getLevelOfRounding().equals( "Actual" ) ) {
				note = "Unless otherwise specified, all monetary values are in " + monetaryValueFormatter.getLevelOfRounding() + " of INR";
			} else {
				note = "Unless otherwise specified, all monetary values are in INR";
			}
			String noteCell = getCell( note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;" );
			
			document.write( noteCell );
			
			roleTable.print(document, "page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;","page-break-inside:avoid;","border-width:0.5px; border-collapse:collapse; border-style:solid;");
			
			checkPrintFootnoteTable(document, footnoteTable, isFootnote);
			return twocounters;
		}
		return twocounters;
	}


	/**
	 * True when some key equals dom; a linear scan that relies on DomainMember.equals rather than
	 * hashing.
	 */
	public boolean containsInSET(HashMap<DomainMember, Integer> val, DomainMember dom) {
		for(DomainMember domm:val.keySet()){
			if(domm.equals(dom)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Product of the hash codes of the member values, as text. Example: one value with hash code 7
	 * gives "7".
	 */
	public String getValueoFDomainMembers(DomainMember dommem) {
		int i=1;
		for(String s:dommem.domainMembers.keySet()){
			 i=i*(dommem.domainMembers.get(s).hashCode());
		}
		return i+"";
	}



	/**
	 * For each axis in order, counts the contexts per member combination of that axis and all the
	 * axes before it; the counts become header colspans. Example: axes [A, B] with contexts (X,P),
	 * (X,Q) and (Y,P) give A: {X:2, Y:1} and B: {X#P:1, X#Q:1, Y#P:1}.
	 */
	public HashMap<String, HashMap<String, Integer>> populateDataStructure(
			LinkedHashSet<ContextModel> allContexts,
			ArrayList<String> sortedAxis) {
		 HashMap<String, HashMap<String,Integer>> dataStructur=new HashMap<String,HashMap<String,Integer>>();
		 ArrayList<String> toGiveForCalculatingAxis=new ArrayList<String>();
		for(String str:sortedAxis){
			
			 toGiveForCalculatingAxis.add(str);
			 dataStructur.put(str, null);
			 // Count how many contexts share each member combination of the axes seen so far
			 for(ContextModel con:allContexts){
				String returnString = returnMemberCombination(con, toGiveForCalculatingAxis);
				 HashMap<String,Integer> insideData=dataStructur.get(str);
				 if(insideData!=null){
					 Integer count=insideData.get(returnString);
					 if(count==null){
						count=1;
						insideData.put(returnString, count);
						  
					 }else{
						  count=count+1;
						  insideData.put(returnString, count);
					 }
					 dataStructur.put(str, insideData);
				 }else{
					 HashMap<String,Integer> inside=new HashMap<String, Integer>();
					 
					 inside.put(returnString, 1);
					 dataStructur.put(str, inside);
				 }
			 }
			 
		 }
			return dataStructur;
	}
	
	/**
	 * Adds one header cell per distinct member combination up to currentAxis, in context order,
	 * spanning the columns that share the combination.
	 */
	private void getHeaderFordimension(String currentAxis,LinkedHashSet<ContextModel> allContexts, HTMLTable roleTable,int currentrow,ArrayList<String> sortedAxisCount,HashMap<String, HashMap<String, Integer>> dataStructur) {
		
		Set<String> completed=new HashSet<String>();
		for(ContextModel Currentcontext:allContexts){
			String currentContextString=returnMemberCombination(Currentcontext,sortedAxisCount);
			if(completed.contains(currentContextString)){
				continue;
			}
			String head="";
			if(Currentcontext.scenario.explicitDimension.isEmpty() || !Currentcontext.scenario.explicitDimension.containsKey(currentAxis)){
			
			}else{
			// Explicit member: the part after the colon is looked up as an English label.
			head=Currentcontext.scenario.explicitDimension.get(currentAxis);
				if(head.contains(":")){
					String[] ss=head.split(":");
					head=ss[1];
				}
				head=getLabelForDim(head.trim());
			}
				if(Currentcontext.scenario.typedDimension.isEmpty() || !Currentcontext.scenario.typedDimension.containsKey(currentAxis)){
				}else{
					// Typed member: the last value of the member map, escaped for HTML.
					DomainMember dm=Currentcontext.scenario.typedDimension.get(currentAxis);
					for(String ss:dm.domainMembers.keySet()){
						head=escapeHtml(dm.domainMembers.get(ss));
					}
				}
			
				
				String span=dataStructur.get(currentAxis).get(currentContextString)+"";
				String str=head;
				
				// The cell width is the colspan times one value column. Example: span 2 and
				// tdValWidth 13.5 give 27.0%.
				int span2=Integer.parseInt(span);
				double width=Double.parseDouble(tdValWidth);
				double d=span2*width;
				
				// Cell attributes and content; the header cell spans one column per context in the combination
				String NewString="font-size:10px;text-align:center; font-weight:bold;' colspan ="+
								span+" bgcolor='#CDCDCD' width = '"+d+"%'>"+
						"<div>"+str+"</div>";
				
				
					
				roleTable.addHeaderFordimensionAndNormal(NewString,currentrow+"");
				 completed.add(currentContextString);
				 
			}
	}

	/**
	 * Replaces & < > " and ' with entities; null stays null. Example: a<b&c becomes a&lt;b&amp;c.
	 */
	private static String escapeHtml(String text) {
		if(text==null){
			return null;
		}
		StringBuilder sb=new StringBuilder(text.length());
		for(int k=0;k<text.length();k++){
			char c=text.charAt(k);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Axis label cell for one header row: the label of the part after the first colon, with a
	 * width of tdLabelWidth percent.
	 */
	private void getAxisname(HTMLTable roleTable, String currentAxis,
			int currentrow) {
		
		ArrayList<String> strings=new ArrayList<String>();
		
		
			String str=currentAxis;
			String axisTemp=currentAxis;
			if(currentAxis.contains(":")){
				
				String[] ss=currentAxis.split(":");
				axisTemp=ss[1];
			}	
			String axisTemp2=getLabelForDim(axisTemp.trim());
			str=axisTemp2;
			roleTable.addHeaderFordimensionAndNormal("font-size:10px;text-align:center; font-weight:bold;' bgcolor='#CDCDCD' width='"+tdLabelWidth+"%'>"+str,currentrow+"");
			
	}
	/**
	 * Draws one batch of a dimensional table: the table title and batch number, one header row per
	 * axis, a date row, then the entry rows and the rounding note.
	 */
	private TwoCounters createRegularViewTypedDimension(PrintWriter document, ArrayList<DisplayEntry> values, LinkedHashSet<ContextModel> allContexts, String roleDef,String role,boolean isCalc,ArrayList<String> sortedAxis,int K,HashMap<String,HashMap<String,ArrayList<ContextModel>>> mapForAxisAndMembers,String hypercube,TwoCounters twocounters)
{	
  // The role heading prints only for the role's first table; J grows with every batch.
  if(twocounters.getJ()==0)
  {
  String roleHeader=getRoleHeaderPara(roleDef);	
  document.print(roleHeader);
  twocounters.setJ(twocounters.getJ()+1);
  }
  else
  {
	  twocounters.setJ(twocounters.getJ()+1);
  }
  
  String hype=getLabelForDim(hypercube.trim());
  // K numbers the batches of this table and is shown at the right as "..(K)".
  twocounters.setK(twocounters.getK()+1);
  String headNo=getCell("..("+twocounters.getK()+")", "font-family:\"Times New Roman\"; font-size:11px; font-weight:bold; text-align:right;    page-break-after:avoid;");  
   
	
  String headTable=getCell(hype, "font-family:\"Times New Roman\"; font-size:11px; font-weight:bold; text-align:left;   page-break-after:avoid;");
  String htm="<html><body><table style='page-break-after:avoid; width:95%; margin-left:auto; margin-right:auto; margin-bottom: 2px; margin-top:16px;'><tr><td>"+headTable+"</td><td>"+headNo+"</td></tr></table></body></html>";
  document.print(htm);

		LinkedHashSet<ContextModel> allContexts1 = new LinkedHashSet<ContextModel>();
		// Equivalent instants are merged before the columns are laid out.
		List<ContextModel> temp = consolidateContexts(allContexts);

		for (ContextModel cc : temp) {

			allContexts1.add(cc);

		}

		allContexts = allContexts1;

    
		HTMLTable roleTable = null;
		roleTable = new HTMLTable();
		roleTable.displayHeaderForDimensionandNormal = true;
		roleTable.displayHeader=false;

		HashMap<String, ContextModel> consolidatingContext = new HashMap<String, ContextModel>();

		String prevAxis = "First";
		String prevAxisType = "";

		int contextSize = allContexts1.size();

     // The widths add up to the full row. Four columns give 4 × 13.5 + 46 = 100, and five give 5 ×
     // 11 + 45 = 100. Other column counts keep the widths left by the previous table.
     if(contextSize==4)
		{
			tdValWidth="13.5";
			tdLabelWidth="46";
		}
		else if(contextSize==3)
		{
			tdValWidth="13.5";
			tdLabelWidth="59.5";
		}
		
		else if(contextSize==2)
		{
			tdValWidth="13.5";
			tdLabelWidth="73";
		}
		
		else if(contextSize==1)
		{
			tdValWidth="13.5";
			tdLabelWidth="86.5";
		}
		else if(contextSize==5)
		{
			tdValWidth="11";
			tdLabelWidth="45";
		}
		else if(contextSize==6)
		{
			tdValWidth="11";
			tdLabelWidth="35";
		}
		
	

		int currentrow = 0;

		// Colspans for each axis row.
		HashMap<String, HashMap<String, Integer>> dataStructur = populateDataStructure(allContexts1, sortedAxis);

		ArrayList<String> toGiveAxis = new ArrayList<String>();

		// Each axis gets a row: its label, then its members grouped with the axes above it.
		for (String axis : sortedAxis) {

		// Get Axis Name 
		getAxisname(roleTable, axis, currentrow);

		toGiveAxis.add(axis);

		// Get All the Members
			getHeaderFordimension(axis, allContexts1, roleTable, currentrow, toGiveAxis, dataStructur);

		currentrow++;

		}

		prevAxis = "First";
		prevAxisType = "";
		ArrayList<String> headAxis = new ArrayList<String>();

		// Last header row: an empty label cell, then one date per column.
		roleTable
				.addHeaderFordimensionAndNormal(" ", currentrow + "");

		for (ContextModel context : allContexts) {
			String NewString;
			String date = "";

			if (context.periodType == ContextModel.PeriodType.DURATION) {
				
				date = dateValueFormatter.formatValue(context.startDate, null).formattedValue
						+ "<br/> to <br/>" + dateValueFormatter.formatValue(context.endDate, null).formattedValue;
			} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
				date = dateValueFormatter.formatValue(context.instant, null).formattedValue + ""; 
			} else {
				date = "forever";
			}

			NewString = "  >"
					+ "<div style='font-size:11px;text-align:center; font-weight:bold;'>"
					+ date + "</div>";

				roleTable.addHeaderFordimensionAndNormal(NewString, currentrow
						+ "");
			
			// addHeader registers one column per context, plus one more named "sa" after the loop.
			roleTable.addHeader(context.id + "");
		}

		roleTable.addHeader("sa");
		
		  List<ContextModel> disContexts = PDFRenderer.consolidateContexts(
                  allContexts);
          ArrayList<String> headers = new ArrayList<String>();
          ArrayList<String> factIds = new ArrayList<String>();
          Locale locale = Locale.getDefault();
          HTMLTable footnoteTable = new HTMLTable();
          footnoteTable.addHeader("");
		  footnoteTable.displayHeader=false;
      
          HashMap<String, ArrayList<Integer>> footnoteIndexHash = new HashMap<String, ArrayList<Integer>>();
          IntexHolder i = new IntexHolder();
          HashMap<QName, Boolean> footnotesProcessed = new HashMap<QName, Boolean>();
          boolean isFootnote = false;

          for (ContextModel context : disContexts) {
                  if (context.periodType == ContextModel.PeriodType.DURATION) {
                      headers.add(dateValueFormatter.formatValue(context.startDate, null).formattedValue
                              + "<br/> to <br/>" + 	dateValueFormatter.formatValue(context.endDate, null).formattedValue);
                  }

                  else if (context.periodType == ContextModel.PeriodType.INSTANT) {

                      headers.add(dateValueFormatter.formatValue(context.instant, null).formattedValue
                      );
                  } else {

                      headers.add("for ever");
                  }
          }

          // incrementCountCol counts one column per heading, including the extra "sd".
          headers.add("sd");
          incrementCountCol(roleTable, headers);
          ArrayList<DisplayEntry> val = new ArrayList<DisplayEntry>();
      	 
			// Rows are the entries under this table's line items, minus those without values here
			// and minus empty abstracts.
			val=createDisplayValues(hypercube, values, role);		

			
			val=processValForEmpty(val,disContexts);	  

		ArrayList<DisplayEntry> toremoveList = new ArrayList<DisplayEntry>();

      for (DisplayEntry dd : val) {
              processValForAbstracts(dd, val,toremoveList);
      }

      for(DisplayEntry ff : toremoveList)
      {
    	  val.remove(ff);
      }
		// Remove

      toremoveList = new ArrayList<DisplayEntry>();
	  

    for (DisplayEntry dd : val) {
            processValForAbstracts(dd, val,toremoveList);
    }

    for(DisplayEntry ff : toremoveList)
    {
  	  val.remove(ff);
    }

		// Remove

    toremoveList = new ArrayList<DisplayEntry>();
	  

			
  for (DisplayEntry dd : val) {
          processValForAbstracts(dd, val,toremoveList);
  }

  for(DisplayEntry ff : toremoveList)
  {
	  val.remove(ff);
  }

    
    toremoveList = new ArrayList<DisplayEntry>();

for (DisplayEntry dd : val) {
      processValForAbstracts(dd, val,toremoveList);
}

for(DisplayEntry ff : toremoveList)
{
  val.remove(ff);
}
		        if(role.contains("Tangible"))
		        {

		        }

		        // TypeOfShare appears in two share capital tables. The classes table keeps its
		        // first occurrence and the shareholding table its second.
		        if(role.equals("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesShareCapital"))
		        {
		        	ArrayList<Integer> list=new ArrayList<Integer>();
		        	
		        	for(int p=0; p<val.size(); p++)
	        		{
	        			DisplayEntry de=val.get(p);
	        			
	        			if(de.qName.getLocalPart().equals("TypeOfShare"))
	             		{
	        				list.add(p);	        				
	             		}
	        		}
		        	
		        	if(hypercube.equals("DisclosureOfClassesOfShareCapitalTable"))
		        	{
		        	
	        				if(list.size()>1)
	        				{
	        					val.remove((list.get(1)).intValue());
	        					
	        					
	        				}
		        	}
		        
		        	else if(hypercube.equals("DisclosureOfShareholdingMoreThanFivePerCentInCompanyTable"))
		        	{
		        		if(list.size()>1)
	    				{
	    					val.remove((list.get(0)).intValue());    					
	    					
	    				}
		        	}

		        }

		        // Same rule for four impairment items: the loss and reversal table keeps the first
		        // occurrence, and the segment table keeps the second.
		        if(role.equals("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesImpairment"))
		        {
		        	{
			        	ArrayList<Integer> list=new ArrayList<Integer>();
			        	
			        	for(int p=0; p<val.size(); p++)
		        		{
		        			DisplayEntry de=val.get(p);
		        			
		        			if(de.qName.getLocalPart().equals("ImpairmentLossRecognisedInProfitOrLoss"))
		             		{
		        				list.add(p);	        				
		             		}
		        		}
			        	
			        	if(hypercube.equals("DisclosureOfImpairmentLossAndReversalOfImpairmentLossTable"))
			        	{
			        	
		        				if(list.size()>1)
		        				{
		        					val.remove((list.get(1)).intValue());
		        					
		        					
		        				}
			        	}
			        
			        	else if(hypercube.equals("DisclosureOfImpairmentOfAssetsInPrimarySegmentDisclosureFormatTable"))
			        	{
			        		if(list.size()>1)
		    				{
		    					val.remove((list.get(0)).intValue());    					
		    					
		    				}
			        	}
		        }
		        
		        {
		        	ArrayList<Integer> list=new ArrayList<Integer>();
		        	
		        	for(int p=0; p<val.size(); p++)
	        		{
	        			DisplayEntry de=val.get(p);
	        			
	        			if(de.qName.getLocalPart().equals("ReversalOfImpairmentLossRecognisedInProfitOrLoss"))
	             		{
	        				list.add(p);	        				
	             		}
	        		}
		        	
		        	if(hypercube.equals("DisclosureOfImpairmentLossAndReversalOfImpairmentLossTable"))
		        	{
		        	
	        				if(list.size()>1)
	        				{
	        					val.remove((list.get(1)).intValue());
	        					
	        					
	        				}
		        	}
		        
		        	else if(hypercube.equals("DisclosureOfImpairmentOfAssetsInPrimarySegmentDisclosureFormatTable"))
		        	{
		        		if(list.size()>1)
	    				{
	    					val.remove((list.get(0)).intValue());    					
	    					
	    				}
		        	}
	        }
		        
		        {
		        	ArrayList<Integer> list=new ArrayList<Integer>();
		        	
		        	for(int p=0; p<val.size(); p++)
	        		{
	        			DisplayEntry de=val.get(p);
	        			
	        			if(de.qName.getLocalPart().equals("ImpairmentLossDirectlyRecognisedInRevaluationSurplus"))
	             		{
	        				list.add(p);	        				
	             		}
	        		}
		        	
		        	if(hypercube.equals("DisclosureOfImpairmentLossAndReversalOfImpairmentLossTable"))
		        	{
		        	
	        				if(list.size()>1)
	        				{
	        					val.remove((list.get(1)).intValue());
	        					
	        					
	        				}
		        	}
		        
		        	else if(hypercube.equals("DisclosureOfImpairmentOfAssetsInPrimarySegmentDisclosureFormatTable"))
		        	{
		        		if(list.size()>1)
	    				{
	    					val.remove((list.get(0)).intValue());    					
	    					
	    				}
		        	}
	        }
		        
		        { 
		        	ArrayList<Integer> list=new ArrayList<Integer>();
		        	
		        	for(int p=0; p<val.size(); p++)
	        		{
	        			DisplayEntry de=val.get(p);
	        			
	        			if(de.qName.getLocalPart().equals("ReversalOfImpairmentLossDirectlyRecognisedInRevaluationSurplus"))
	             		{
	        				list.add(p);	        				
	             		}
	        		}
		        	
		        	if(hypercube.equals("DisclosureOfImpairmentLossAndReversalOfImpairmentLossTable"))
		        	{
		        	
	        				if(list.size()>1)
	        				{
	        					val.remove((list.get(1)).intValue());
	        					
	        					
	        				}
		        	}
		        
		        	else if(hypercube.equals("DisclosureOfImpairmentOfAssetsInPrimarySegmentDisclosureFormatTable"))
		        	{
		        		if(list.size()>1)
	    				{
	    					val.remove((list.get(0)).intValue());    					
	    					
	    				}
		        	}
	        }

		    }
		   

	    		 	
	
		
	// Rows are built against the consolidated columns; tuple entries are skipped.
	boolean color=false;
    for (DisplayEntry pe : val) {
            if (pe.isTuple || pe.tupleChild)
                    continue;
            ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
            int currentColumn = 0;
            for (ContextModel currentContext : disContexts) {
                    boolean found = false;

                    for (String contextID : pe.facts.keySet()) {
                            ContextModel context = instanceReader.idContextMap.get(contextID);					

                            if (areContextEquivalent(context, currentContext)) {

                                    FactDetails fact = pe.facts.get(contextID);
                                    
                                    if (pe.labelRole != null && pe.labelRole
                                            .equals(InstanceReader.PERIOD_START_LABEL_ROLE))
                                    {
                                    	// Period start rows skip facts in end contexts.
                                    	if(isEndContext(context,allContexts))
                                    		continue;
                                    }

                                    if(fact.id!=null)
                                    {
                                    factIds.add(fact.id);
                                    }

                                    if (pe.qName.getLocalPart().equals("LeaseHoldLandGross"))
                                    {
                                    	
                                    }
                                     

                                    FootnoteFact footnoteFact = new FootnoteFact();
                                    footnoteFact.formattedValueAtts = ValueFormatter
                                                    .formatValue(pe.type, fact.value,
                                                                    instanceReader.idUnitMap
                                                                                    .get(fact.unitID));
                                    footnoteFact.id = fact.id;
                                    String contextref = fact.contextID;
                                    
                                    
                                    arrFactValue.add(footnoteFact);
                                    found = true;
                                    currentColumn++;

                            }

                    }

                    if (!found) {
                            arrFactValue.add(null);
                    }
            }
            color=!color;
            
            
            
            String label=pe.label;
            label = label.replaceAll("Line Items", "LineItems");
            label = label.replaceAll("Text Block", "TextBlock");
          

            String spaces=getSpaces(pe);
            // Label column width in characters is tdLabelWidth × 1.26, rounded. Example: 46 gives
            // 57.96, rounded to 58.
            Double labelWidthInChars=Double.parseDouble(tdLabelWidth);
            
            labelWidthInChars=(labelWidthInChars*1.26);
            			
            labelWidthInChars=Math.round(labelWidthInChars*1)/1d;         
			
			int r=countSpaces(label);
			
			// A first wrap counts the line breaks. The label's spaces are spread over them and
			// taken off the width for the real wrap. Example: 9 spaces and 2 breaks give r = 4, so
			// the width is 58 minus the indent minus 4.
			ArrayList<String> allwordsTemp = breakMe(label,labelWidthInChars.intValue()-spaces.length());
			
			  
  		  int tp = 0;        		
  		  
  		  for(String dd : allwordsTemp)
  		  {
  			  if(dd.contains("<br>"))
  			  {
  				  tp++;
  			  }
  		  }
  		  
  		  if(tp!=0)
  		  {
  		  r=r/tp;
  		  }

  		final ArrayList<String> allwords=breakMe(label,labelWidthInChars.intValue()-spaces.length()-r);
			
			 	
            String str="";
            
            for(String ss : allwords)
            {
            	str=str+ss;
            }
            
            String[] allString=str.split("<br>");
            
            String finalStr="";
            
            for(String ss : allString)
            {
            	ss=getSpacedLabelForBreak(pe,ss);
            	finalStr=finalStr+ss+"<br>";
            }
            
            label=finalStr;
            

            if(footnotesProcessed.containsKey(pe.qName))
            {
                    isFootnote = footnotesProcessed.get(pe.qName);
            }
            else
            {
                    isFootnote = findFootnotes(factIds,locale,footnoteTable,footnoteIndexHash,i,arrFactValue);
                    footnotesProcessed.put(pe.qName, isFootnote);
            }

            
            
            
            // Period start rows are blanked and so left out below.
            if (pe.labelRole != null && pe.labelRole
                    .equals(InstanceReader.PERIOD_START_LABEL_ROLE)) {
            arrFactValue = new ArrayList<FootnoteFact>();
            
            for(ContextModel cm : disContexts)
            {
            	arrFactValue.add(null);
            }

            
           
            }

            if (pe.labelRole != null
                            && (pe.labelRole
                                            .equals(InstanceReader.PERIOD_START_LABEL_ROLE))
                            || (pe.labelRole != null 		&& pe.labelRole
            .equals(InstanceReader.PERIOD_END_LABEL_ROLE))) {
            boolean isNull = true;
            for (FootnoteFact fact : arrFactValue) {
                    if (fact != null) {
                            isNull = false;
                            break;
                    }
            }
            if (isNull) {
                    continue;
            }
}
            for(FootnoteFact fact : arrFactValue)
            {
            }
            
            // Values here are not wrapped; long ones still turn into numbered placeholders.
            if(isCalc)
            {
            	addPDFCellsForValuesNew(pe.qName, role, roleTable, label, arrFactValue,pe.depth,pe.weight,footnoteIndexHash,pe);
            }
            else
            {
            	addPDFCellsForValuesNew(pe.qName, role, roleTable, label, arrFactValue,3,0.0,footnoteIndexHash,pe);
            }

    }
	
	String note=null;
	if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual"))
	{
		note="Unless otherwise specified, all monetary values are in "+monetaryValueFormatter.getLevelOfRounding()+" of INR";
		
	}
	else
	{
		note="Unless otherwise specified, all monetary values are in INR";
	}
	
	String noteCell=getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
	document.write(noteCell);

    roleTable
                          .print(document,
                                          "page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;",
                                          "page-break-inside:avoid;",
                                          "border-width:0.5px; border-collapse:collapse; border-style:solid;");
 
 checkPrintFootnoteTable(document, footnoteTable, isFootnote);
 return twocounters;
}	 
	

	/**
	 * CAR version of createRegularViewTypedDimension. For the 2015 product and service roles, it
	 * blanks the columns that belong to the other kind.
	 */
	private TwoCounters createRegularViewTypedDimensionForCar(PrintWriter document,
				ArrayList<DisplayEntry> values, LinkedHashSet<ContextModel> allContexts, String roleDef, String role, boolean isCalc, ArrayList<String> sortedAxis, int K, HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers, String hypercube,TwoCounters twocounters) {
		
		if(twocounters.getJ() == 0) {
				String header = getRoleHeaderPara(roleDef);
				document.print(header);
				twocounters.setJ(twocounters.getJ()+1);
		} else {
				twocounters.setJ(twocounters.getJ()+1);
		}
	
		String hype = getLabelForDim(hypercube.trim());
		twocounters.setK(twocounters.getK()+1);
		String headNo = getCell("..("+twocounters.getK()+")", "font-family:\"Times New Roman\"; font-size:11px; font-weight:bold; text-align:right;    page-break-after:avoid;");
	
		String headTable = getCell(hype , "font-family:\"Times New Roman\"; font-size:11px; font-weight:bold; text-align:left;   page-break-after:avoid;");
		String htm = "<html><body><table style='page-break-after:avoid; width:95%; margin-left:auto; margin-right:auto; margin-bottom: 2px; margin-top:16px;'><tr><td>"+headTable+"</td><td>"+headNo+"</td></tr></table></body></html>";
		document.print(htm);

		LinkedHashSet<ContextModel> allContexts1  = new LinkedHashSet<ContextModel>();
			List<ContextModel> temp = consolidateContexts(allContexts);
			for(ContextModel cc : temp) {
				allContexts1.add(cc);
			}
		allContexts = allContexts1;
		
							
		HTMLTable roleTable = null;
		
		
		roleTable = new HTMLTable();
		roleTable.displayHeaderForDimensionandNormal = true;
		roleTable.displayHeader = false;
		
		HashMap<String, HashMap<String, String>> axisMapp = new HashMap<String, HashMap<String, String>>();
		
		
		int contextSize = allContexts1.size();

		if(contextSize ==  4) {
			tdValWidth = "13.5"; tdLabelWidth = "46";
		} else
		if(contextSize ==  3) {
			tdValWidth = "13.5"; tdLabelWidth = "59.5";
		}
		else
		if(contextSize ==  2) {
			tdValWidth = "13.5"; tdLabelWidth = "73";
		} 
		else
		if(contextSize ==  1) {
			tdValWidth = "13.5"; tdLabelWidth = "86.5";
		}
		else
		if(contextSize ==  5) {
			tdValWidth = "11"; tdLabelWidth = "45";
		} else
		if(contextSize ==  6) {
			tdValWidth = "11"; tdLabelWidth = "35";
		}
		
		int currentrow = 0;

		HashMap<String, HashMap<String, Integer>> dataStructur = populateDataStructure(allContexts1, sortedAxis);
		ArrayList<String> toGiveAxis = new ArrayList<String>();
		for(String axis : sortedAxis) {
			getAxisname(roleTable, axis, currentrow);
			toGiveAxis.add(axis);
			getHeaderFordimension(axis, allContexts1, roleTable, currentrow, toGiveAxis, dataStructur);
			currentrow++;
		}
		 String prevAxis = "First";
		 String prevAxisType = "";
		 ArrayList<HashMap<String, String>> forTrack = new ArrayList<HashMap<String,String>>();
		
								
		roleTable.addHeaderFordimensionAndNormal(" ", ""+currentrow);
		for (ContextModel context : allContexts) {
					String date;
					
					if (context.periodType == ContextModel.PeriodType.DURATION) {
						date = dateValueFormatter.formatValue(context.startDate, null).formattedValue + 
									"<br/> to <br/>" + dateValueFormatter.formatValue(context.endDate, null).formattedValue;
					} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
						date = "" + dateValueFormatter.formatValue(context.instant, null).formattedValue;
					} else  {
						date = "forever";
					}
					String NewString = null;
					// When both context lists exist, a product role blanks the headings of service
					// contexts and a service role blanks the headings of product contexts.
					if(XBRLProcessorForPDF.contextRefListforProductLight != null && XBRLProcessorForPDF.contextRefListforServiceLight != null) {
						if(    ((role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct") || role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct")) && XBRLProcessorForPDF.contextRefListforServiceLight.contains(context.id) )
						    || (role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService") || role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService"))
								&& XBRLProcessorForPDF.contextRefListforProductLight.contains(context.id) ) {
							NewString = "";
						} else  {
							NewString = "  ><div style='font-size:11px;text-align:center; font-weight:bold;'>" + date + "</div>";
						}
					} else  {
						NewString = "  ><div style='font-size:11px;text-align:center; font-weight:bold;'>" + date + "</div>";
					}
				
					roleTable.addHeaderFordimensionAndNormal(NewString, ""+currentrow);
					roleTable.addHeader(""+context.id);
		}
		
		roleTable.addHeader("sa");
		
				
		List<ContextModel> disContexts = consolidateContexts(allContexts);
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<String> factIds = new ArrayList<String>();
		
		Locale locale = Locale.getDefault(); 
		HTMLTable footnoteTable = new HTMLTable();
		footnoteTable.addHeader("");
		footnoteTable.displayHeader = false;

		HashMap<String, ArrayList<Integer>> footnoteIndexHash = new HashMap<String, ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		
		HashMap<QName, Boolean> footnotesProcessed = new HashMap<QName, Boolean>();
		boolean isFootnote = false;
	
				
		for (ContextModel context : disContexts) {
			if (context.periodType == ContextModel.PeriodType.DURATION) {
				headers.add(dateValueFormatter.formatValue(context.startDate, null).formattedValue + "<br/> to <br/>" + 
								dateValueFormatter.formatValue(context.endDate, null).formattedValue);
			} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
				headers.add(dateValueFormatter.formatValue(context.instant, null).formattedValue);
			} else {
				headers.add("for ever");
			}
		}
		
		headers.add("sd");
		incrementCountCol(roleTable, headers);

		ArrayList<DisplayEntry> val = new ArrayList<DisplayEntry>();
		val = createDisplayValues(hypercube, values, role);
		val = processValForEmpty(val, disContexts);
		
		// Several passes, since removing an empty abstract can leave its parent empty
			ArrayList<DisplayEntry> toremoveList = new ArrayList<DisplayEntry>();
		for(DisplayEntry dd : val) {
		 processValForAbstracts(dd, val, toremoveList);
		}
		
		for(DisplayEntry ff : toremoveList) {
			 val.remove(ff);
		}
		
		 toremoveList = new ArrayList<DisplayEntry>();
		for(DisplayEntry dd : val) {
		 processValForAbstracts(dd, val, toremoveList);
		}
		
		for(DisplayEntry ff : toremoveList) {
			 val.remove(ff);
		}
		
		 toremoveList = new ArrayList<DisplayEntry>();
		for(DisplayEntry dd : val) {
		 processValForAbstracts(dd, val, toremoveList);
		}
		
		for(DisplayEntry ff : toremoveList) {
			 val.remove(ff);
		}
		
		 toremoveList = new ArrayList<DisplayEntry>();
		for(DisplayEntry dd : val) {
		 processValForAbstracts(dd, val, toremoveList);
		}
		
		for(DisplayEntry ff : toremoveList) {
			 val.remove(ff);
		}
		
		
		role.contains("Tangible");
		
		
		
		if(role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") || 
			role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation")	) {
			ArrayList<Integer> list = new ArrayList<Integer>();
			for(int p = 0 ; p < val.size(); p++) {
				DisplayEntry de = val.get(p);
				if(de.qName.getLocalPart().equals("NetOperationalRevenueOfProductOrActivityGroup")) {
					list.add(p);
				} 
			}
			// The product group table keeps the first
			// NetOperationalRevenueOfProductOrActivityGroup.
			if(hypercube.equals("ProductOrActivityGroupTable")) {
				if(list.size() > 1) {
					val.remove(list.get(1).intValue());
				}
			}
		}
		
		boolean color = false;
		for (DisplayEntry pe : val) {
			if(pe.isTuple || pe.tupleChild) continue;
			ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
			int currentColumn = 0;
			
			for(ContextModel currentContext : disContexts) {
				boolean found = false;
				for (String contextID : pe.facts.keySet()) {
					ContextModel context = instanceReader.idContextMap.get(contextID);
					if (areContextEquivalent(context,currentContext)) {
						FactDetails fact = pe.facts.get(contextID);
						if(pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) && 
									isEndContext(context, allContexts)) {
								continue;
						}
						if(fact.id != null) {
							factIds.add(fact.id);
						}

						pe.qName.getLocalPart().equals("LeaseHoldLandGross");
						FootnoteFact footnoteFact = new FootnoteFact();
	
						footnoteFact.formattedValueAtts = ValueFormatter.formatValue(pe.type, fact.value, instanceReader.idUnitMap.get(fact.unitID));
								
								footnoteFact.id = fact.id;
								String contextref = fact.contextID;
								// Facts in the other kind's contexts become empty cells, matching
								// the blank headings.
								if(XBRLProcessorForPDF.contextRefListforProductLight != null && XBRLProcessorForPDF.contextRefListforServiceLight != null) {
									if(    ((role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct") || role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct")) && XBRLProcessorForPDF.contextRefListforServiceLight.contains(contextID) )
									    || (role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService") || role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService"))
											&& XBRLProcessorForPDF.contextRefListforProductLight.contains(contextID) ) {
										arrFactValue.add(null);
									} else  {
										arrFactValue.add(footnoteFact);
										}
								} else  {
									arrFactValue.add(footnoteFact);
									}
	
										found = true;
										currentColumn++;
										disContexts.size();
					 }
				}
				if(!found) {
					 arrFactValue.add(null);
				 } 
		}
			color = !color;
							String label = pe.label;
							label = label.replaceAll("Line Items", "LineItems");
							label = label.replaceAll("Text Block", "TextBlock");
							String spaces = getSpaces(pe);
							Double labelWidthInChars  = Double.parseDouble(tdLabelWidth); 
							labelWidthInChars = labelWidthInChars*1.26d; 
							labelWidthInChars = Math.round((labelWidthInChars*1))/1d;
							
							int r = countSpaces(label);
							
							ArrayList<String> allwordsTemp = breakMe(label, labelWidthInChars.intValue() - spaces.length());
							int tp = 0;
							for(String dd : allwordsTemp) {
								if(dd.contains("<br>")) tp++;
							}
							if(tp != 0)
							r = r / tp;
							
							ArrayList<String> allwords = breakMe(label, labelWidthInChars.intValue() - spaces.length() - r);
							
							String str = "";
							for(String ss : allwords) {
								str += ss;
							}
							
							String[] allString = str.split("<br>");
							String finalStr = "";
							for(String ss : allString) {
								finalStr += getSpacedLabelForBreak(pe, ss) + "<br>";
							}
							
							label = finalStr;
							
							if (footnotesProcessed.containsKey(pe.qName)) {
								isFootnote = footnotesProcessed.get(pe.qName);
							} else {
								isFootnote = findFootnotes(factIds, locale, footnoteTable, footnoteIndexHash,i, arrFactValue);
								footnotesProcessed.put(pe.qName, isFootnote);
							}
							
							if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) {
								arrFactValue = new ArrayList<PDFRenderer.FootnoteFact>();
								for(ContextModel cm : disContexts) {
									arrFactValue.add(null);
								}
							}
						

							if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) ||
										pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE)) {
									boolean isNull = true;
									for(FootnoteFact fact : arrFactValue) {
										if(fact != null) {
											isNull = false;
											break;
										}
									}
									if(isNull)continue;
							}
					
							if(isCalc) {
								addPDFCellsForValuesNew(pe.qName, role, roleTable, label, arrFactValue,pe.depth, pe.weight, footnoteIndexHash, pe);	
							} else {
								addPDFCellsForValuesNew(pe.qName, role, roleTable, label, arrFactValue, 3, 0.0, footnoteIndexHash, pe);
							}
		}		 
		String note = null;
		if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual")) {
			note =  "Unless otherwise specified, all monetary values are in "+monetaryValueFormatter.getLevelOfRounding()+ " of INR";
		} else {
			note =  "Unless otherwise specified, all monetary values are in INR";
		}
		
		String noteCell = getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
		document.write(noteCell);
		roleTable.print(document, "page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;", "page-break-inside:avoid;", "border-width:0.5px; border-collapse:collapse; border-style:solid;");
		checkPrintFootnoteTable(document, footnoteTable,isFootnote);
		return twocounters;
	}
	
	/**
	 * Queues target for removal when it has no facts and is either the last entry or not followed
	 * by a deeper entry, so an abstract heading stays only while children remain below it. The
	 * index comes from the first entry equal to target.
	 */
	private void processValForAbstracts(DisplayEntry target, ArrayList<DisplayEntry> val, ArrayList<DisplayEntry> toremoveList) {
		if(target.facts.size() == 0) {
			int temp = 0;
			DisplayEntry toremove = null;
			
			for(int i = 0 ; i < val.size(); i++) {
				if(val.get(i).equals(target)) {
					temp = i; break;
				}
			}
			
			int depth = val.get(temp).depth;
			
			if(temp + 1 <= val.size()-1) {
				if(val.get(temp+1).depth > val.get(temp).depth ) {
					
				} else {
					toremove = target;
					toremoveList.add(toremove);
				}
			} else 
			if(temp == val.size()-1 ) {
				toremove = target;
				toremoveList.add(toremove);
				
			}
		}
	}
	
	
	/**
	 * Removes entries whose non-empty values all lie in contexts outside disContexts, directly or
	 * by equivalence; an entry whose values are all empty goes too. Entries with no facts at all
	 * stay for processValForAbstracts.
	 */
	private ArrayList<DisplayEntry> processValForEmpty( ArrayList<DisplayEntry> val, List<ContextModel> disContexts ) {
		 ArrayList<DisplayEntry> toremove = new ArrayList<DisplayEntry>();
		if(!val.isEmpty()){
			for (DisplayEntry value  : val) {
				boolean flag = true;
				for (String contextId : value.facts.keySet()) {
					FactDetails valuesForContext = value.facts.get(contextId);
					if (valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0) {
						ContextModel context = instanceReader.idContextMap.get(contextId);
						for(ContextModel cc : disContexts) {
							if(areContextEquivalent(cc,context)) {
								flag = false;
								break;
							}
						}
						if (disContexts.contains(context)) {
							flag = false;
							break;	
						}
						continue;
					}
				}
				
				if (value.facts.size() == 0){
					flag = false;
					continue;
				}
				if(flag) {
					toremove.add(value);
				}
			
			}
		}
		
		// Removal happens after the scan so that val is not changed while it is iterated.
		for(DisplayEntry dd : toremove) {
			val.remove(dd);
		}
		
		
		return val;
	}
	
	/**
	 * All descendants of parent in depth-first order, with children in arc list order rather than
	 * by arc order.
	 */
	public ArrayList<QName> getDownLineItemsOfTable(QName parent,
			ArrayList<ArcModel> arcs) {
		ArrayList<QName> list = new ArrayList<QName>();
		ArrayList<QName> orderList = new ArrayList<QName>();
		for(ArcModel arc  : arcs ) {
			if(arc.from.get(0).qName.equals(parent)) {
				orderList.add(arc.to.get(0).qName);
			}
		}
		
		for(int i = 0 ; i < orderList.size(); i++) {
			list.add(orderList.get(i));
			ArrayList<QName> childList =  getDownLineItemsOfTable(orderList.get(i) , arcs);
			if(childList.size() > 0) {
				list.addAll(childList);
			}
		}
		return list;
	}
	
	
	// Splits the text into words and inserts "<br>" markers once the running length reaches tot
	public ArrayList<String> breakMe(String str, int tot) {
		 // Letters are counted but spaces are not. A word that reaches tot stays on the line when
		 // it overshoots by two or less, followed by a break; otherwise a break comes first and
		 // counting restarts at the word's length. Example: tot 10 and "alpha beta gamma" count 5,
		 // 9 and 14; 14 overshoots by 4, giving "alpha beta <br>gamma ".
		 String[] words = str.split(" ");
		 ArrayList<String> allWords = new ArrayList<String>();
		 int i;
		 int count = 0;
		 for(String ss : words) {
			 count =increamentCounter(count, ss);
			 if(count < tot)
			 {
				 allWords.add(ss+" ");
			 } else {
				 i = ss.length();
				 System.out.println(i);
				 if(2 >= (count - tot)) {
					 allWords.add(ss+" ");
					 allWords.add("<br>");
					 count = 0;
				 }
				 else {
					 allWords.add("<br>");
					 allWords.add(ss+" ");
					 count = i;
				 }
			 }
		 } 
		 
		 		
		 return allWords;
	}
	
	/**
	 * Adds the number of characters in ss to count.
	 */
	private Integer increamentCount(int count, String ss) {
		 for(Character c : ss.toCharArray())
		 {
			 count++;
		 }
		 return count;
	}
	
	/**
	 * Number of space characters in ss.
	 */
	private Integer countSpaces(String ss) {
		 int count = 0;
		 for(Character c : ss.toCharArray()) {
			 if(c.equals(' ')) {
				 count++;
			 }
		 }
		 return count;
	}

	/**
	 * Three placeholder characters per depth level. Only the length is used, as the indent in the
	 * wrap width. Example: depth 2 gives 6.
	 */
	private String getSpaces(DisplayEntry pe) {
		String label = "";
		for(int ii = 0 ; ii < pe.depth; ii++) {
			label += "111";
		}
		
		return label;
		
	}
	
	/**
	 * Indents one wrapped line by three non-breaking spaces per depth level.
	 */
	private String getSpacedLabelForBreak(DisplayEntry pe, String breakPart) {
		String label = "";
		for(int ii = 0 ; ii < pe.depth; ii++) {
			label += "&nbsp;&nbsp;&nbsp;";
		}
		label += breakPart;
		return label;
	}
	/**
	 * Explicit-dimension table: one header row per axis, with labels from dimensionProp, then a
	 * date row, then the entry rows. Returns K unchanged.
	 */
	private int createRegularViewDimension(PrintWriter document, ArrayList<DisplayEntry> values, LinkedHashSet<ContextModel> allContexts, String roleDef, String role, boolean isCalculation, ArrayList<String> sortedAxis,int K) {

		  LinkedHashSet<ContextModel> allContexts1=new LinkedHashSet<ContextModel>();
		   List<ContextModel> temp=consolidateContexts(allContexts);
		     for(ContextModel cc :temp){
		      allContexts1.add(cc);
		     }
		   allContexts=allContexts1;
		   
		   
		   
		   
		  HashMap<ContextModel,Integer> contextHashMap=new HashMap<ContextModel,Integer>();
		  int k=1;
		  for(ContextModel cc:allContexts){
		   for(String ss:cc.scenario.explicitDimension.keySet()){
		       k*= cc.scenario.explicitDimension.get(ss).hashCode();
		   }  
		      
		      contextHashMap.put(cc,k);
		  }
		   
		   
		   TreeSet<ContextModel> treeCon=new TreeSet<ContextModel>();
		  for(ContextModel model:allContexts){
		  }
		   
		
		HTMLTable roleTable = null;

		roleTable =new HTMLTable();
			roleTable.displayHeaderForDimensionandNormal=true;
			roleTable.displayHeader=false;
		
		  // per axis: member -> number of contexts carrying it (used as colspan)
		  HashMap<String,HashMap<String,Integer>> headSpanForMultiAxis=new  HashMap<String,HashMap<String,Integer>>();
		  // Example: members X, X and Y on one axis give spans X:2 and Y:1.
		  for(String axis:sortedAxis){
		   HashMap<String,Integer> countheadmap=new HashMap<String,Integer>();
		   for(ContextModel cm:allContexts){
		  if(cm.scenario!=null&& cm.scenario.explicitDimension!=null){
		    for(String ss:cm.scenario.explicitDimension.keySet()){
		     if(ss.equals(axis)){
		      if(countheadmap.containsKey(cm.scenario.explicitDimension.get(ss))){
		        int i=countheadmap.get(cm.scenario.explicitDimension.get(ss));
		        i++;
		        countheadmap.put(cm.scenario.explicitDimension.get(ss),i );
		      }else{
		       countheadmap.put(cm.scenario.explicitDimension.get(ss),1);
		      }
		      
		     }
		    }
		  }
		   }
		   headSpanForMultiAxis.put(axis,countheadmap);
		  }

		
		String finalHTMLHead="";
		int currentrow=0;
		for(String axis:sortedAxis){
			String axisTemp=axis;
			if(axis.contains(":")){
			 String [] ss=axis.split(":");
			 axisTemp=ss[1];
			}
			// Axis and member labels come from the properties resource, looked up by local name.
			axisTemp=dimensionProp.getProperty(axisTemp.trim());
			
		roleTable.addHeaderFordimensionAndNormal("font-size:10px;text-align:center; font-weight:bold;' bgcolor='#CDCDCD'>"+axisTemp, currentrow+"" );
			Set<String> completedHead=new HashSet<String>();
			ArrayList<String> header1=new ArrayList<String>();
			header1.add(axis);
			
			for(ContextModel cm:allContexts){
				if(cm.scenario.explicitDimension.get(axis)!=null){
		   
		   int span=headSpanForMultiAxis.get(axis).get(cm.scenario.explicitDimension.get(axis));
		   String head=cm.scenario.explicitDimension.get(axis);
		   if(head.contains(":")){
			   String [] ss=head.split(":");
				 head=ss[1];
		   }
			// Each member heading is added once per axis row.
			if(completedHead.contains(head))
			   continue;
		   String head1=dimensionProp.getProperty(head.trim());
		   String NewString=" font-size:10px;text-align:center; font-weight:bold;' colspan ="+span+" bgcolor='#CDCDCD' >"+"<div>"+head1+"</div>";
			
			   roleTable.addHeaderFordimensionAndNormal(NewString, currentrow+"" );
			   header1.add(NewString);
			   completedHead.add(head);
			}
			}
	 
			currentrow++;
		}
		String NewString="";
	NewString=" ";
			roleTable.addHeaderFordimensionAndNormal(NewString, currentrow+"" );
	NewString="";
	for(ContextModel context:allContexts){
		String date ="";
		if (context.periodType == ContextModel.PeriodType.DURATION) {
			date= dateValueFormatter.formatValue(context.startDate,null).formattedValue
					+ "<br> to <br>"
					+ dateValueFormatter.formatValue(context.endDate,null).formattedValue;
		} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
			date= dateValueFormatter.formatValue(context.instant,null).formattedValue;

		} else {
			date ="forever";
		} 
		
		
 NewString="  ><div style='font-size:11px;text-align:center; font-weight:bold;'>"+date+"</div>";
		
		roleTable.addHeaderFordimensionAndNormal(NewString, currentrow+"");

		roleTable.addHeader(context.id+"");
	}
		roleTable.addHeader("sa");

		
		
		// consolidated contexts, one value column each
		List<ContextModel> disContexts = consolidateContexts(allContexts);

		ArrayList<String> headers = new ArrayList<String>();

		ArrayList<String> factIds = new ArrayList<String>();
		HTMLTable footnoteTable; 
		HashMap<String,ArrayList<Integer>> footnoteIndexHash; 
		Locale locale;
		locale = Locale.getDefault();
 
		footnoteTable = new HTMLTable();
		footnoteTable.addHeader("");
		footnoteTable.displayHeader=false;
		footnoteIndexHash = new HashMap<String,ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		HashMap<QName,Boolean> footnotesProcessed = new HashMap<QName,Boolean>();
		boolean isFootnote = false;
		ArrayList<FootnoteFact> arrFactValue ;
		for (ContextModel context : disContexts) {
			if (context.periodType == ContextModel.PeriodType.DURATION) {
				headers.add(dateValueFormatter.formatValue(context.startDate,null).formattedValue +  "<br/> to <br/>" + 
						dateValueFormatter.formatValue(context.endDate,null).formattedValue);
			} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
				headers.add(dateValueFormatter.formatValue(context.instant,null).formattedValue);

			} else {
				headers.add("for ever");
			}

		}
		headers.add("sd");
		incrementCountCol(roleTable, headers);

		boolean color = false;
		for (DisplayEntry pe : values) {

			if (pe.isTuple || pe.tupleChild) 
			{
				System.out.println("Is A tuple!!!!!!!!!!!!!!!!!");
			} else
				
				if (pe != null) {
					arrFactValue  = new ArrayList<FootnoteFact>();
					int currentColumn = 0;
					for (ContextModel currentContext : disContexts) {

						boolean found = false;
						for (String contextID:pe.facts.keySet()) {
							ContextModel context = instanceReader.idContextMap.get(contextID);
							if (!areContextEquivalent(context, currentContext))
								continue;
						FactDetails fact = pe.facts.get(contextID);
							
							// Period start rows take only durations that are not end contexts;
							// every other row skips begin contexts.
							if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) && isEndContext(context, allContexts)) 
								continue;
							else if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) && context.instant!=null) 
								continue;
							else if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) && !isEndContext(context, allContexts)) 
							{}
							else if (isBeginContext(context, allContexts)) 
								continue;
							 
							if(fact.id!=null)factIds.add(fact.id);

							
 //current context and key context are similar matches the fact. so set value


								if (pe.qName.getLocalPart().equals("LeaseHoldLandGross")) {
								}
								FootnoteFact footnoteFact = new FootnoteFact();
								footnoteFact.formattedValueAtts = ValueFormatter.formatValue(pe.type, fact.value, instanceReader.idUnitMap.get(fact.unitID));
								footnoteFact.id = fact.id;
								String contextref = fact.contextID;
								found=true;
								
								arrFactValue.add(footnoteFact);

								currentColumn++;
								if (currentColumn > disContexts.size()) {
									throw new ArrayIndexOutOfBoundsException("fact:"
											+ fact + "   context:" + contextID + "  all:" + pe.facts);
								}

						}
						if (!found) {
							arrFactValue.add(null);
						}
					}

					color = !color;
						 
						String label = getSpacedLabel(pe);
					
					isFootnote = findFootnotes(factIds, locale, footnoteTable, footnoteIndexHash, i, arrFactValue);
					footnotesProcessed.put(pe.qName, isFootnote);
					
					if((pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) || (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE))){
						boolean isNull=true;
						for(FootnoteFact fact:arrFactValue){
							if(fact!=null){
								isNull=false;
								break;
							}
						}
						if(isNull){
							continue;
						}
											}
					
					for(FootnoteFact fact:arrFactValue){
					}
					
					// print data row cells!
					if (isCalculation) {
						addPDFCellsForValues(pe.qName, role, roleTable,
								label, arrFactValue, pe.depth,
								pe.weight, footnoteIndexHash, pe);
					}
					else {
						addPDFCellsForValues(pe.qName, role, roleTable,
								label, arrFactValue, 3,
								0.0, footnoteIndexHash, pe);
					}
				} 
	   
	
			
			
		}
		
String note=null;
if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual")){
			note = "Unless otherwise specified, all monetary values are in "+ monetaryValueFormatter.getLevelOfRounding() + " of INR";
}
else{
			note = "Unless otherwise specified, all monetary values are in INR";
}
//1. Print Note
String noteCell=getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
document.write(noteCell);


//2. print main Table
roleTable.print(document, 
		"page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;" ,"page-break-inside:avoid;",
		"border-width:0.5px; border-collapse:collapse; border-style:solid;");



checkPrintFootnoteTable(document, footnoteTable, isFootnote);
return K;

	}

	/**
	 * The "Footnotes" title is printed only when a footnote was found; the footnote table itself
	 * is printed either way.
	 */
	private void checkPrintFootnoteTable(PrintWriter document, HTMLTable footnoteTable, boolean isFootnote) {
		if(isFootnote){
			String para = getCell("Footnotes", 
					"text-align:left; font-size:14px; page-break-after:avoid; padding-left:50px; font-weight:bold;");
			document.print(para);
		}
		footnoteTable.print(document, "width:95%; margin-left:auto; margin-right:auto; ");
		
	}

	// Adds the footnotes of the given facts to the separate footnote table (footnoteTable)
	// arrFactValue - contains facts for a particular record
	// factIds - contains all fact ids for all the matching records
	private boolean findFootnotes(ArrayList<String> factIds, Locale locale, HTMLTable footnoteTable,
			HashMap<String, ArrayList<Integer>> footnoteIndexHash, IntexHolder i,
			ArrayList<FootnoteFact> arrFactValue) {
		// Looks up each fact id in each footnote role, by the default locale's language, then its
		// country with "" as fallback. Each cell of arrFactValue with that id gets a new footnote
		// row and letter; the index is recorded under the fact id, and i advances. Returns true
		// once any fact id has a footnote in that language, even when no cell of this row matched.
		boolean isFootnote= false;
		// check for footnotes
		for (String roles : instanceReader.organizedFootnoteArcs.keySet()) {
			HashMap<String, HashMap<String, HashMap<String, String>>> idMap = instanceReader.organizedFootnoteArcs.get(roles);

			for (String factId : factIds) { // all fact ids
				if (factId.equals("TAGBS12")) {

				}
				HashMap<String, HashMap<String, String>> langMap = idMap.get(factId); // footnotes of this fact by language
				if (langMap != null) {

					// Footnotes are keyed by lower-case language, then by upper-case country.
					HashMap<String, String> cntryMap = langMap.get(locale.getLanguage().toLowerCase());
					if (cntryMap != null) {

						String value = cntryMap.get(locale.getCountry().toUpperCase());
						if (value == null) {
							value = cntryMap.get("");
						}
						
						// check for all fact.id
						for (FootnoteFact footnoteFact : arrFactValue) {
							
							if (factId != null && footnoteFact != null && factId.equalsIgnoreCase(footnoteFact.id)) {
								addPDFCellsForFootNote(footnoteTable, value, i.index);
								

								ArrayList<Integer> footnoteIndexes = footnoteIndexHash.get(factId);

								if (footnoteIndexes == null || footnoteIndexes.size() <= 0) {
									footnoteIndexes = new ArrayList<Integer>();
								}
								footnoteIndexes.add(i.index);

								footnoteIndexHash.put(factId, footnoteIndexes);

								footnoteFact.footnoteIDs.add(i.index);

								// Each match takes the next letter, so a fact with two footnotes
								// receives two letters.
								i.index++;
							}

						}
						isFootnote = true;

					}
				}
			}
		}
		return isFootnote;
	}

	
	
	
	/**
	 * The label indented by three non-breaking spaces per depth level.
	 */
	private String getSpacedLabel(DisplayEntry pe) {
		String label = "";
		for (int ii=0;ii<pe.depth;ii++) {
			label+="&nbsp;&nbsp;&nbsp;";
		}
		label += pe.label;
		return label;
	}

	/**
	 * Centred bold heading holding the role definition; null only when building it throws.
	 */
	private String getRoleHeaderPara(String content) {
		String headerPara=null;
		try {
			headerPara = getCell(content, 
				"font-family:\"Times New Roman\"; font-size:15px; font-weight:bold; text-align:center; margin-top:50px; margin-bottom:12px; page-break-after:avoid;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return headerPara;
	}
	
	// use div to form cell content
	private String getCell(String cellContent, String style){
		return "<div style='" + style + "'>" + cellContent + "</div>";
	}
 /**
  * Returns the content unchanged and ignores the style.
  */
 private String getCell1(String cellContent, String style){
		return cellContent;
	}
	
	// use span to form paragraph content
	private String getParagraph(String content, String style){
		return "<span style='" + style + "'>" + content + "</span>";
	}

	/**
	 * increment column count in the table for each value.
	 * @param table   output table 
	 * @param headers   header values, one column each 
	 */
	private void incrementCountCol(HTMLTable table, ArrayList<String> headers) {
		String headerCell=null;
		for (int i = 0; i < headers.size(); i++) {
			headerCell = getCell(headers.get(i), "");
			table.incrementColCount(headerCell);
		}
	}


	private void addDimensionHeaderCell(HTMLTable table, ArrayList<String> DimensionName, ArrayList<String> content) {
	
	}

	private void addExplicitDimensionHeaderCell(HTMLTable table, HashSet<String> DimensionName,
			ArrayList<String> content) {
	
	}

		
		/**
		 * Selects the entries of one table. It finds the abstract that is the hypercube's parent
		 * and takes its other children as line item roots. For each root it collects its ancestors
		 * top first (leaving out TextBlock names), the root itself and all its descendants.
		 * Example: Abstract → Table, LineItems and LineItems → X, Y give [..., Abstract,
		 * LineItems, X, Y]. The entries come back in the order of values.
		 */
		private ArrayList<DisplayEntry> createDisplayValues(String hypercube,ArrayList<DisplayEntry> values,String role) {
			ArrayList<ArcModel> arcs = null;
			QName AbstractBeforeTable = null;
			// The last link with this role supplies the arcs.
			for(LinkModel link : taxonomyParser.presentationLinks){
				if(link.role.equals(role)){
					arcs = link.arcs;
				}
			}
			
			
			// The first arc into the hypercube names the abstract above it.
			for(ArcModel arc : arcs){
				if(arc.to.get(0).qName.getLocalPart().equals(hypercube)){
					AbstractBeforeTable = arc.from.get(0).qName;
					break;
				}
			}
			
			ArrayList<QName> allchildsOfAbstract = new ArrayList<QName>();
			for(ArcModel arc : arcs){
				if(arc.from.get(0).qName.equals(AbstractBeforeTable)){
					boolean check  = false;
					
					
					for(ElementDefModel ed : arc.to){
						if(ed.qName.getLocalPart().equals(hypercube)){
						}else{
							allchildsOfAbstract.add(ed.qName);
						}
					}
				}
			}
			
			ArrayList<QName> finalLineItemsForTable  = new ArrayList<QName>();
			for(QName LineItemQname : allchildsOfAbstract){
				ArrayList<QName> lineItems = getDownLineItemsOfTable(LineItemQname,arcs);
				
				ArrayList<QName> aboveLineItems = getAboveDisclouseres(LineItemQname,arcs);
				
				
				ArrayList<QName> toremovee = new ArrayList<QName>();
				
				for(QName qn : aboveLineItems){
					if(qn.getLocalPart().contains("TextBlock"))
						toremovee.add(qn);
				}
				aboveLineItems.removeAll(toremovee);
				
				ArrayList<QName> Reverselist = new ArrayList<QName>();
				
				// Ancestors come nearest first, so they are reversed to run from the top down.
				for(int i =aboveLineItems.size()-1;i>=0;i--){
					Reverselist.add(aboveLineItems.get(i));
				}
				finalLineItemsForTable.addAll(Reverselist);
				finalLineItemsForTable.add(LineItemQname);
				finalLineItemsForTable.addAll(lineItems);
			}
			ArrayList<DisplayEntry> returnValuesForTable = getvalueDisplayEntries(finalLineItemsForTable,values);
			return returnValuesForTable;
		}

		/**
		 * Keeps the entries whose QName is in the list, in the order of values.
		 */
		private ArrayList<DisplayEntry> getvalueDisplayEntries(ArrayList<QName> finalLineItemsForTable,ArrayList<DisplayEntry> values) {
             ArrayList<DisplayEntry> returnList = new ArrayList<DisplayEntry>();
			for(DisplayEntry de : values){
				boolean flag = foundMe(finalLineItemsForTable,de.qName);
				if(flag)
				    returnList.add(de);
			}
			return returnList;
		}

		private boolean foundMe(ArrayList<QName> finalLineItemsForTable, QName qName) {
			for(QName temp : finalLineItemsForTable){
				
				if(temp.equals(qName))
					return true;
					
			}
			return false;
		}

		/**
		 * The first entry with the given QName, or null when there is none.
		 */
		public DisplayEntry found(ArrayList<DisplayEntry> values, QName temp) {
			
			boolean flag=false;
			DisplayEntry foundde = new DisplayEntry();
			for(DisplayEntry de :values){
				if(temp.equals(de.qName)){
					flag = true;
					foundde = de;
					break;
				}
			}
			
			if(flag)
				return foundde;
			return null;
		}

		/**
		 * Follows the first parent arc upward until none is left, nearest parent first. Example:
		 * Root → A → B gives [A, Root] for B.
		 */
		private ArrayList<QName> getAboveDisclouseres(QName lineItemQname, ArrayList<ArcModel> arcs) {
			ArrayList<QName> list = new ArrayList<QName>();
			ArrayList<QName> orderList = new ArrayList<QName>();
			for(ArcModel arc : arcs){
			    if(arc.to.get(0).qName.equals(lineItemQname))
			    	orderList.add(arc.from.get(0).qName);
			}
			if(orderList.size()>0){
				list.add(orderList.get(0));
				ArrayList<QName> childList  = getAboveDisclouseres(orderList.get(0),arcs);
				if(childList.size()>0){
					list.addAll(childList);
				}
			}
			return list;
		}

		/**
		 * Finds the first group, among keys "0" to maxSizeofPrevious-1, whose first context has
		 * CurrentUpperValue on previousAxis, then removes it from previous and returns it. Returns
		 * an empty list when none matches. Typed values compare as objects, explicit ones as
		 * strings.
		 */
		public ArrayList<ContextModel> getListToOperateForSpan(HashMap<String, ArrayList<ContextModel>> previous, String previousAxis, String previousaxisType,Boolean typedOrExplicit,Object CurrentUpperValue,int maxSizeofPrevious) {
		ArrayList<ContextModel> returnList = new ArrayList<ContextModel>();
		String toremoveFrom="";
		    ArrayList<ContextModel> finalList = new ArrayList<ContextModel>();
			for(int i =0;i<maxSizeofPrevious;i++){
				if(previous.containsKey(i+"")){
					ArrayList<ContextModel> list = previous.get(i+"");
					ContextModel con = list.get(0);
					if(typedOrExplicit){
						if(previousaxisType.equals("typed")){
							if(con.scenario.typedDimension.get(previousAxis).equals(CurrentUpperValue)){
								toremoveFrom = i+"";
								returnList=  list;
								break;
							}
						}else if(previousaxisType.equals("explicit")){
							if(con.scenario.explicitDimension.get(previousAxis).equals(CurrentUpperValue.toString())){
							toremoveFrom = i+"";
							returnList=  list;
							break;
							}
						}
					}
					else{
						if(previousaxisType.equals("typed")){
							if(con.scenario.typedDimension.get(previousAxis).equals(CurrentUpperValue)){
								toremoveFrom = i+"";
								returnList=  list;
								break;
							}
						}else if(previousaxisType.equals("explicit")){
							if(con.scenario.explicitDimension.get(previousAxis).equals(CurrentUpperValue.toString())){
							toremoveFrom = i+"";
							returnList=  list;
							break;
							}
						}
					}
				}
				
			}
			previous.remove(toremoveFrom);
			return returnList;
		}
	/**
	 * An empty first heading sits over the label column, followed by one centred bold heading per
	 * value column.
	 */
	private void addPDFTableHeaderCell(HTMLTable table,ArrayList<String> content)
	{
		String headerCell = null;
		headerCell = getCell("", "");
		table.addHeader(headerCell);
		for (int i = 0; i < content.size(); i++) {
			headerCell = getCell(content.get(i), "font-size:11px;text-align:center; font-weight:bold;");
			table.addHeader(headerCell);
		}
	}
	
	//previous logic
	private void addPDFTableHeaderCellOld(HTMLTableOld table,ArrayList<String> content)
	{
		String headerCell = null;
		headerCell = getCell("", "");
		table.addHeader(headerCell);
		for (int i = 0; i < content.size(); i++) {
			headerCell = getCell(content.get(i), "font-size:11px;text-align:center; font-weight:bold;");
			table.addHeader(headerCell);
		}
	}
	/**
	 * Adds one row: the label cell, then one cell per column. A null gives an empty cell, and a
	 * value over 200 characters becomes a numbered placeholder queued in hugeHTMLs. A negative
	 * weight puts "-" in front and a positive one "+". Footnote letters go before the value, and
	 * the total rows of a calculation are shaded. An exception is printed and leaves the row as
	 * far as it got.
	 */
	private void addPDFCellsForValuesNew(QName elementName,String role,HTMLTable table,String displayEntryVal,ArrayList<FootnoteFact> content,int depth,double weight,Map<String,ArrayList<Integer>> footnoteIndexHash, DisplayEntry de)
	{
		String headerCell = null;
		try
		{
			headerCell = getCell(displayEntryVal, "font-size:11px;");
			table.addCell(headerCell);
					
			for(int i=0; i<content.size();i++)
			{
				if(content.get(i) == null)
				{
					headerCell = getCell("", "");
					table.addCell(headerCell);
				}
				else
				{
					String align = "left";
					// Uses the alignment preferred by the value's formatter.
					switch (content.get(i).formattedValueAtts.prefferedAlignment)
					{
					case LEFT:
						align = "left";
						break;
					case CENTER:
						align = "center";
						break;
					case RIGHT:
						align = "right";
						break;
					case JUSTIFY:
						align = "justify";
						break;
					}
					String value = content.get(i).formattedValueAtts.formattedValue;
					if(value!= null && value.length() > 200)
					{
						hugeHtmlIndex++;
						value = "Textual information ("+hugeHtmlIndex+") [See below]";
						HugeHTMLDisplay hugeHTMLDisplay = new HugeHTMLDisplay();
						hugeHTMLDisplay.de = de;
						hugeHTMLDisplay.value = content.get(i).formattedValueAtts;
						hugeHTMLDisplay.id = hugeHtmlIndex;
						hugeHTMLs.add(hugeHTMLDisplay);
					}
					if (weight<0)
						value ="-  "+value;
					if (weight>0)
						value ="+  "+value;
				
					if(footnoteIndexHash.get(content.get(i).id)!=null) {
						String indexList="";
						ArrayList<Integer> arrIndex=footnoteIndexHash.get(content.get(i).id);
						for(int indexsize =0;indexsize<arrIndex.size();indexsize++)
						{
							indexList+=arrIndex.get(indexsize)+",";
						}
						// Drops the trailing comma. Example: indexes [1, 3] give "1,3", shown as
						// "(A,C)".
						indexList=indexList.substring(0, indexList.length()-1);
						value="("+turnToIndexFace(indexList)+")"+"&nbsp;&nbsp;&nbsp;"+value;
					}
					String valueCell = null;
					
					// Elements at the top of the role's calculation tree get a grey background.
					HashSet<QName> topsInRole = linkProcessor.topCalculationElementsInRole.get(role);
					if (topsInRole != null && topsInRole.contains(elementName))
					{
						valueCell = getCell(value, "background-color:#dddddd; font-size: 10px; text-align:" + align + "; ");    					
					}
					else
					{
						valueCell = getCell(value, "font-size: 10px; text-align:" + align + "; ");    										
					}
					table.addCell(valueCell);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//Each value is split with breakMe() and joined again before it is added as a cell
	private void addPDFCellsForValues(QName elementName,String role,HTMLTable table,String displayEntryVal,ArrayList<FootnoteFact> content,int depth,double weight,Map<String,ArrayList<Integer>> footnoteIndexHash, DisplayEntry de)
	{
		// Same cells as addPDFCellsForValuesNew, except that each value is wrapped by breakMe at
		// 20 characters.
		String headerCell = null;
		try
		{
			headerCell = getCell(displayEntryVal, "font-size:11px;");
			table.addCell(headerCell);
					
			for(int i=0; i<content.size();i++)
			{
				if(content.get(i) == null)
				{
					headerCell = getCell("", "");
					table.addCell(headerCell);
				}
				else
				{
					String align = "left";
					switch (content.get(i).formattedValueAtts.prefferedAlignment)
					{
					case LEFT:
						align = "left";
						break;
					case CENTER:
						align = "center";
						break;
					case RIGHT:
						align = "right";
						break;
					case JUSTIFY:
						align = "justify";
						break;
					}
					String value = content.get(i).formattedValueAtts.formattedValue;
					if(value!= null && value.length() > 200)
					{
						hugeHtmlIndex++;
						value = "Textual information ("+hugeHtmlIndex+") [See below]";
						HugeHTMLDisplay hugeHTMLDisplay = new HugeHTMLDisplay();
						hugeHTMLDisplay.de = de;
						hugeHTMLDisplay.value = content.get(i).formattedValueAtts;
						hugeHTMLDisplay.id = hugeHtmlIndex;
						hugeHTMLs.add(hugeHTMLDisplay);
					}
					if (weight<0)
						value ="-  "+value;
					if (weight>0)
						value ="+  "+value;
				
					if(footnoteIndexHash.get(content.get(i).id)!=null) {
						String indexList="";
						ArrayList<Integer> arrIndex=footnoteIndexHash.get(content.get(i).id);
						for(int indexsize =0;indexsize<arrIndex.size();indexsize++)
						{
							indexList+=arrIndex.get(indexsize)+",";
						}
						indexList=indexList.substring(0, indexList.length()-1);
						value="("+turnToIndexFace(indexList)+")"+"&nbsp;&nbsp;&nbsp;"+value;
					}
					String valueCell = null;
					
					HashSet<QName> topsInRole = linkProcessor.topCalculationElementsInRole.get(role);
					if (topsInRole != null && topsInRole.contains(elementName))
					{
						// The breakMe pieces are joined back together, so the value keeps its
						// "<br>" markers.
						ArrayList<String> allwords = breakMe(value,20);
						String joined = "";
						for (String word : allwords)
						  joined += word;
						valueCell = getCell(joined, "background-color:#dddddd; font-size: 10px; text-align:" + align + "; ");
						
					}
					else
					{
						ArrayList<String> allwords = breakMe(value,20);
						String joined = "";
						for (String word : allwords)
						  joined += word;
						valueCell = getCell(joined, "font-size: 10px; text-align:" + align + "; ");
						
						
					}
					table.addCell(valueCell);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Cells for HTMLTableOld; footnote letters sit in a small raised span before the value.
	 */
	private void addPDFCellsForValuesOld(QName elementName,String role,HTMLTableOld table,String displayEntryVal,ArrayList<FootnoteFact> content,int depth,double weight,Map<String,ArrayList<Integer>> footnoteIndexHash, DisplayEntry de)
	{
		String headerCell = null;
		try
		{
			headerCell = getCell(displayEntryVal, "font-size:11px;");
			table.addCell(headerCell);
					
			for(int i=0; i<content.size();i++)
			{
				if(content.get(i) == null)
				{
					headerCell = getCell("", "");
					table.addCell(headerCell);
				}
				else
				{
					String align = "left";
					switch (content.get(i).formattedValueAtts.prefferedAlignment)
					{
					case LEFT:
						align = "left";
						break;
					case CENTER:
						align = "center";
						break;
					case RIGHT:
						align = "right";
						break;
					case JUSTIFY:
						align = "justify";
						break;
					}
					String value = content.get(i).formattedValueAtts.formattedValue;
					if(value!= null && value.length() > 200)
					{
						hugeHtmlIndex++;
						value = "Textual information ("+hugeHtmlIndex+") [See below]";
						HugeHTMLDisplay hugeHTMLDisplay = new HugeHTMLDisplay();
						hugeHTMLDisplay.de = de;
						hugeHTMLDisplay.value = content.get(i).formattedValueAtts;
						hugeHTMLDisplay.id = hugeHtmlIndex;
						hugeHTMLs.add(hugeHTMLDisplay);
					}
					if (weight<0)
						value ="-  "+value;
					if (weight>0)
						value ="+  "+value;
				
					if(footnoteIndexHash.get(content.get(i).id)!=null) {
						String indexList="";
						ArrayList<Integer> arrIndex=footnoteIndexHash.get(content.get(i).id);
						for(int indexsize =0;indexsize<arrIndex.size();indexsize++)
						{
							indexList+=arrIndex.get(indexsize)+",";
						}
						indexList=indexList.substring(0, indexList.length()-1);
						indexList = "("+turnToIndexFace(indexList)+")";
						value = getParagraph(indexList,"font-size:10px; vertical-align:text-top; ") + value;

					}
					String valueCell = null;
					
					HashSet<QName> topsInRole = linkProcessor.topCalculationElementsInRole.get(role);
					if (topsInRole != null && topsInRole.contains(elementName))
					{
						valueCell = getCell(value, "background-color:#dddddd; font-size: 10px; text-align:" + align + "; ");    					
					}
					else
					{
						valueCell = getCell(value, "font-size: 10px; text-align:" + align + "; ");    										
					}
					table.addCell(valueCell);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Converts a comma list of footnote numbers to letters. Example: "1,28" gives "A,AB".
	 */
	public static String turnToIndexFace(String indexList)
	{
		String[] indices=indexList.split("\\,");
		StringBuilder sb=new StringBuilder();
		
		for(String index:indices)
		{
			String faceValue= turnToIndexFace(Integer.parseInt(index));
			sb.append(faceValue).append(",");
		}
		if(sb.toString().endsWith(","))
			return sb.substring(0, sb.length()-1);
		return sb.toString();
	}
	/**
	 * Bijective base 26: 1 → A, 26 → Z, 27 → AA. Example for 28: (27 % 26) = 1 gives B and index
	 * becomes 1; (0 % 26) = 0 gives A and index becomes 0; reversed, "AB".
	 */
	public static String turnToIndexFace(int index)
	{
		StringBuilder sb=new StringBuilder();
		do
		{
			sb.append((char)(65+(index-1)%26));
			index=(index-1)/26;
		
		}while(index>0);
		return sb.reverse().toString();
	}
     
	//Writes the tuples of a context in tables of up to three, then recurses into their subtuples
	private boolean writeTuples(PrintWriter document, PresentationEntryComparator presentationEntryComparator,
			String role, String contextID, boolean wroteDates, HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext,
			int tupleNumber, boolean drawnValues) throws XMLStreamException
	{
		// Each tuple element of the context is handled in turn. Its display entries for this role
		// may be null, in which case drawTuplesTable prints nothing.
		for (QName tupleQName : tuplesForContext.keySet())
		{
			ArrayList<TupleFactDetails> currentTuples = tuplesForContext.get(tupleQName);
			HashMap<QName, ArrayList<DisplayEntry>> tupleDisplayDetails = instanceReader.tupleSubPresentationEntries.get(tupleQName).get(role);
			ArrayList<TupleFactDetails> currentTuplesGroup = new ArrayList<TupleFactDetails>();
			// The role heading is printed before the first tuple when no plain values were drawn
			// for the role.
			if (drawnValues == false && currentTuples.size() > 0)
			{
				String roleDef = taxonomyParser.roleTypeDefs.get(role);		
				String roleHeader = getRoleHeaderPara(roleDef);
				document.print(roleHeader);
				drawnValues = true;
			}
			
			for (int i = 0; i < currentTuples.size(); i++)
			{
				currentTuplesGroup.add(currentTuples.get(i));
				// Tuples go into tables of up to three. Example: five tuples draw at i = 2 (tuples
				// 1-3, colCount 0) and at i = 4 (tuples 4-5, colCount 3).
				if (i % 3 == 2 || i == currentTuples.size() - 1)
				{
					wroteDates = drawTuplesTable(document, presentationEntryComparator, contextID, wroteDates,
							currentTuplesGroup, tupleDisplayDetails, (i/3) * 3, i);
					currentTuplesGroup.clear();					
				}
			}
			
			int tupleCount = 0;
			for (TupleFactDetails tupleFact : currentTuples)
			{
				// The sub-tuples of each tuple follow as their own "Table [n]" sections, where n
				// is the tuple's 1-based position.
				if (tupleFact.subTuples != null)
				{
					for (String subContext : tupleFact.subTuples.keySet())
					{
						HashMap<QName, ArrayList<TupleFactDetails>> subTuples = tupleFact.subTuples.get(subContext); 
						
		                if(subTuples != null && subTuples.size()>0 && instanceReader.tupleSubPresentationEntries.get(tupleQName).get(role)!=null)
		                {
		    				String tupleNumPara = getCell("Table [" + (tupleCount + 1) + "]", "margin-top:50px; page-break-after:avoid; ");
		    				document.print(tupleNumPara);
		                }						
						// The recursion draws the sub-tuples under the sub-tuple context id.
						writeTuples(document, presentationEntryComparator, role, subContext, wroteDates, subTuples, tupleCount, drawnValues);
					}
				}
				tupleCount++;
			}
		}
		return drawnValues;
	}
	
	/**
	 * One footnote row: "(A)  " followed by the footnote text.
	 */
	private void addPDFCellsForFootNote(HTMLTable table, String value, int footNoteCount) {
		
		String footContent ="";
		
		try {
			footContent+= getParagraph("("+turnToIndexFace(footNoteCount)+")  ","font-size: 12px; font-weight: normal;");
			footContent+=getParagraph(value,"font-size: 12px; font-weight: normal;");
			
			table.addCell(footContent);
			
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first English label of any element with this local name, from the first label
	 * role found. The maps are HashMaps, so with several labels the one returned depends on
	 * iteration order. Returns null when none exists.
	 */
	private String getLabelForDim(String elemName) {
		for(String role: linkProcessor.organizedLabelArcs.keySet()) {
			for(QName qName: linkProcessor.organizedLabelArcs.get(role).keySet()) {
				if(qName.getLocalPart().equals(elemName.trim())) {
					for(String lang : linkProcessor.organizedLabelArcs.get(role).get(qName).keySet()) {
						if(lang.equalsIgnoreCase("en")) {
							for(String labelRole : linkProcessor.organizedLabelArcs.get(role).get(qName).get(lang).keySet()) {
								return linkProcessor.organizedLabelArcs.get(role).get(qName).get(lang).get(labelRole);
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	private ArrayList<String> breakMyLabel(String label){
		String[] words = label.split(" ");
		ArrayList<String> allWords = new ArrayList<>();
		int count = 0;
		for(String word : words) {
			count = increamentCounter(count, word);
			if(count < 20) {
				allWords.add(word+" ");
			} else {
				count = 0;
				allWords.add("<br>");
			}
		}
		return allWords;
	}
	
	/**
	 * Adds the character count of word to count.
	 */
	private Integer increamentCounter(int count, String word) {
		for(Character ch: word.toCharArray()) {
			count ++;
		}
		return count;
	}
	
	/**
	 * Draws one table of up to three tuples: a numbered heading per tuple, then one row per tuple
	 * member entry, with footnotes collected for the tuples and their members.
	 */
	private boolean drawTuplesTable(PrintWriter document, PresentationEntryComparator presentationEntryComparator, String contextId, boolean wroteDates, ArrayList<TupleFactDetails> currentTuples, HashMap<QName, ArrayList<DisplayEntry>> tupleDisplayDetails, int colCount, int colHead) {
		
		
		ArrayList<DisplayEntry> tupleSubValues = new ArrayList<DisplayEntry>();
		boolean isFootnote=false;
		if(tupleDisplayDetails != null) {
			
			// Entries of all sub-elements, sorted into presentation order.
			for(QName subQName : tupleDisplayDetails.keySet()) {
				tupleSubValues.addAll(tupleDisplayDetails.get(subQName));
			}
			Collections.sort(tupleSubValues, presentationEntryComparator);
			
			HTMLTable tupleHeaderTable = new HTMLTable();
			tupleHeaderTable.addHeader("");
			
			
			ArrayList<String> factIds=new ArrayList<String>();
			Locale locale=Locale.getDefault();
			HTMLTable footnoteTable=new HTMLTable();
			footnoteTable.addHeader("");
			footnoteTable.displayHeader=false;
			
			HashMap<String,ArrayList<Integer>> footnoteIndexHash=new HashMap<String,ArrayList<Integer>>();
			IntexHolder i=new IntexHolder();
			
			ArrayList<FootnoteFact> arrFactValueTuple=new ArrayList<FootnoteFact>();
			// Footnotes on the tuples themselves are shown next to their column numbers.
			for(TupleFactDetails tupleFact: currentTuples) {
				
					if(tupleFact!=null) {
							
							  FootnoteFact ff=new FootnoteFact();
							  ff.id=tupleFact.id;
							  if(ff.id!=null) {
								  arrFactValueTuple.add(ff);
								  factIds.add(ff.id);}
					} 
			}
			
			isFootnote|=findFootnotes(factIds, locale, footnoteTable, footnoteIndexHash,i,arrFactValueTuple);
			
			
			
			
			for(int j=0;j<currentTuples.size();j++) {
				
				TupleFactDetails tupleFact = currentTuples.get(j);
				ArrayList<Integer> footnoteIndexes = footnoteIndexHash.get(tupleFact.id);
				// colHead counts up from the group's last index, so each heading is the tuple's
				// 1-based position. Example: colHead 4 with two tuples gives 5 - 2 + 1 = 4, then
				// 5.
				colHead++;
				
				if(footnoteIndexes != null) {
					StringBuilder sb = new StringBuilder();
					for(int x: footnoteIndexes) {
						sb.append(turnToIndexFace(x)).append(",");
					}
					String footNoteValues = sb.toString().substring(0, sb.length()-1);
					String footnoteFace = getParagraph("("+footNoteValues+")","font-size:8px; vertical-align:text-top; ");
					tupleHeaderTable.addHeader(getCell(footnoteFace+(colHead-currentTuples.size()+1),"text-align:center;"));
					
				} else {
					String temp = "";
					tupleHeaderTable.addHeader(getCell(temp+(colHead-currentTuples.size()+1),"text-align:center;"));
										
				}
			}
			
			for(DisplayEntry pe : tupleSubValues) {
				ArrayList<FootnoteFact> arrFactValue=new ArrayList<FootnoteFact>();
				// A tuple entry prints the context's period only while wroteDates is false and
				// then sets it, so later groups skip the date. It then prints the tuple label and
				// draws no row.
				if(pe.isTuple) {
					
					document.print("<div style='margin-top:20px; page-break-after:avoid; page-break-inside:avoid;'>");
					
					if(!wroteDates) {
						
						String content = null;
						
						ContextModel context = instanceReader.idContextMap.get(contextId);
						
						if(context.periodType == ContextModel.PeriodType.DURATION ) {
							content = 
									dateValueFormatter.formatValue(context.startDate, null).formattedValue + 
									" to " +
									dateValueFormatter.formatValue(context.endDate, null).formattedValue;
						}else if(context.periodType == ContextModel.PeriodType.INSTANT) {
							content = dateValueFormatter.formatValue(context.instant, null).formattedValue;
						} else {
							content = "for ever";
						}
						
						String dateCell = getCell(content,"font-size:14px; text-align:center; font-weight:bold;");
						document.print(dateCell);
						
						
						
						wroteDates = true;
					}
					
					String tupleLabelCell = getCell(pe.label,"font-size:14px; text-align:center; font-weight:bold;");
					document.print(tupleLabelCell);
				
					document.print("</div>");
					
					continue;
				}
				
				// Member rows: footnotes are gathered for each tuple's fact, then the row is
				// drawn.
				if(pe.tupleChild) {
					String spacedLabel = getSpacedLabel(pe);
					if(currentTuples != null) {
						for(TupleFactDetails tupleFact: currentTuples) {
							
								FactDetails itemFact = tupleFact.memberFacts.get(pe.qName);
								if (itemFact != null) {
				
								FootnoteFact ff=new FootnoteFact();
								ff.id=itemFact.id;
				
								if(ff.id!=null) {
									arrFactValue.add(ff);
									factIds.add(ff.id);
								}
								}
							 
						}
						
						isFootnote|=findFootnotes(factIds, locale, footnoteTable, footnoteIndexHash,i,arrFactValue);
						
						drawRowForTuples(tupleHeaderTable, currentTuples, pe, spacedLabel, colCount, contextId, footnoteIndexHash);
					}
					
				}
			}

			// Column headings are shown above the rows when the table prints.
			tupleHeaderTable.displayHeader = true;
			String note = null;
			if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual")) {
				note =  "Unless otherwise specified, all monetary values are in " + monetaryValueFormatter.getLevelOfRounding() + " of INR";
			}else {
				note ="Unless otherwise specified, all monetary values are in INR";
			}

			String noteCell = getCell(note,"font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;  margin-top: 20px;");
			document.write(noteCell);
			
			
			tupleHeaderTable.print(document,"page-break-before:avoid; page-break-inside:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 50px;","","border-width:0.5px; border-collapse:collapse; border-style:solid; font-size:14px;");
			checkPrintFootnoteTable(document,footnoteTable,isFootnote);
			
			
			
		}
		return wroteDates;
	}

	/**
	 * One row: the label, then for each tuple its formatted value with footnote letters. A missing
	 * or empty value gives a blank, and a tuple whose sub-tuples hold this element in the context
	 * gives "Table [n] [See Below]". n grows with each such tuple.
	 */
	private void drawRowForTuples(HTMLTable tupleRowTable, ArrayList<TupleFactDetails> currentTuples, DisplayEntry pe, String spacedLabel, int colCount, String contextId,  HashMap<String,ArrayList<Integer>> footnoteIndexHash) {
		
		String labelCell = getCell(spacedLabel,"font-size:12px; font-weight:normal;");
		
		
		tupleRowTable.addCellNew(labelCell);
		
		for(TupleFactDetails tupleFact: currentTuples) {
			
			FactDetails itemFact = tupleFact.memberFacts.get(pe.qName);

			if (tupleFact.qName.getLocalPart().equals("DetailsOfRelatedPartyTransactions")) {
				if (pe.qName.getLocalPart().equals("DetailsOfAmountAndNatureOfRelatedPartyTransactions"));
			}
			String value = null;

			if (itemFact != null) {
				FormattedValueAtts formatValue = ValueFormatter.formatValue(pe.type, itemFact.value,
						instanceReader.idUnitMap.get(itemFact.unitID));

				String align = "left";

				switch (formatValue.prefferedAlignment) {
				case LEFT:
					align = "left";
					break;
				case CENTER:
					align = "center";
					break;
				case RIGHT:
					align = "right";
					break;
				case JUSTIFY:
					align = "justify";
					break;
				default:
					break;
				}

				ArrayList<Integer> footnotes = footnoteIndexHash.get(itemFact.id);
				String footnoteFace = "";
				if (footnotes != null) {
					StringBuilder sb = new StringBuilder();
					for (int i : footnotes) {
						sb.append(turnToIndexFace(i)).append(",");
					}
					footnoteFace = sb.substring(0, sb.length() - 1);
					footnoteFace = getParagraph("(" + footnoteFace + ")",
							"font-size:8px; vertical-align:text-top; ");
				}

				if (itemFact.value != null && itemFact.value.length() > 0)
					value = footnoteFace + formatValue.formattedValue;
				else
					value = " ";
				
				String valueCell = getCell(value,"font-size:12px; text-align:"+align+";");
				
				tupleRowTable.addCellNew(valueCell);
			} else if(tupleFact.subTuples!=null) {
				
				// Sub-tuples are looked up under the current context id.
				HashMap<QName, ArrayList<TupleFactDetails>> subTupleFacts = tupleFact.subTuples.get(contextId);
				if(subTupleFacts!=null && subTupleFacts.get(pe.qName)!=null) {
					String valueCell = getCell("Table"+" "+"["+ (colCount+1)+"]"+" "+"[See Below]","font-size:12px;");
					tupleRowTable.addCellNew(valueCell);
				} else {tupleRowTable.addCellNew(" ");}
				colCount++;
			} else {
				tupleRowTable.addCellNew(" ");
			}
			
		}
	}

	// Pairs adjacent contexts sharing scenario and period type, ordering each pair latest date first
	private LinkedHashSet<ContextModel> sortScenarioCurrentPrev(LinkedHashSet<ContextModel> linkedSet) {
		ArrayList<ContextModel> allContext = new ArrayList<ContextModel>();
		LinkedHashSet<ContextModel> returnSet = new LinkedHashSet<ContextModel>();
		for(ContextModel cm : linkedSet) {
			allContext.add(cm);
		}
		// Pairs are taken left to right, and an unpaired context forms a group of one. Example: c1
		// (2011-03-31) and c2 (2012-03-31) with the same scenario and type come out as c2, c1.
		for(int k = 0; k < allContext.size(); k++) {
			ArrayList<ContextModel> twoContext = new ArrayList<ContextModel>();
			twoContext.add(allContext.get(k));
			if(k < allContext.size()-1 && allContext.get(k).scenario.equals(allContext.get(k+1).scenario)
					&& allContext.get(k).periodType.equals(allContext.get(k+1).periodType)) {
				twoContext.add(allContext.get(k+1));
				k++;
			}
			ContextModel temp = null;
			int n = twoContext.size();
			// The first context's type picks the date compared: its instant, or otherwise its end
			// date.
			if(twoContext.get(0).instant != null) {
				for(int i = 0; i < n; i++) {
					for(int j = 1; j < n-i; j++) {
						if(twoContext.get(j-1).instant != null && twoContext.get(j).instant != null
								&& stringToDate(twoContext.get(j-1).instant).before(stringToDate(twoContext.get(j).instant))) {
							temp = twoContext.get(j-1);
							twoContext.set(j-1, twoContext.get(j));
							twoContext.set(j, temp);
						}
					}
				}
			} else {
				for(int i = 0; i < n; i++) {
					for(int j = 1; j < n-i; j++) {
						if(stringToDate(twoContext.get(j-1).endDate).before(stringToDate(twoContext.get(j).endDate))) {
							temp = twoContext.get(j-1);
							twoContext.set(j-1, twoContext.get(j));
							twoContext.set(j, temp);
						}
					}
				}
			}
			for(ContextModel cm : twoContext) {
				returnSet.add(cm);
			}
		}
		return returnSet;
	}

	/**
	 * Parses yyyy-MM-dd; returns null when parsing fails, after printing the trace.
	 */
	public static Date stringToDate(String strDate) {
		Date date = null;
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = formatter.parse(strDate);
		} catch(ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
}
