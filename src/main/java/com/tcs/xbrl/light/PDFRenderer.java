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

public class PDFRenderer {

    private static class HugeHTMLDisplay {
        public DisplayEntry de;
        public FormattedValueAtts value;
        public int id;
    }

    public HashMap<String, HashMap<String, String>> tableAxisFreezedMap = new HashMap<String, HashMap<String, String>>();
    public ArrayList<String> currentPrevInstantString = new ArrayList<String>();
    public ArrayList<String> currentPrevDurationString = new ArrayList<String>();

    public HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();

    public TaxonomyParser taxonomyParser;

    public InstanceReader instanceReader;

    public OutputStream output;

    public MonetaryValueFormatter monetaryValueFormatter = new MonetaryValueFormatter();
    public MonetaryValueFormatter decimalValueFormatter = new MonetaryValueFormatter();

    public DateValueFormatter dateValueFormatter = new DateValueFormatter();

    /**
     * Orders the given axes by the arc order under the given table in the
     * presentation link of the given role.
     */
    public ArrayList<String> sortAccordingToorder( String roleToChec, ArrayList<String> axisToBesorted, String table ) {
        ArrayList<String> returnsortedList = new ArrayList<String>();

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
                if ( axis.contains( ":" ) ) {
                    axisnew = axis.substring( axis.indexOf( ":" ) + 1 );
                }
                else {
                    axisnew = axis;
                }
                if ( arc.to.get( 0 ).qName.getLocalPart().equals( axisnew ) && arc.from.get( 0 ).qName.getLocalPart().equals( table ) ) {
                    axisList.put( arc.order, axis );
                }

            }

        }
        for ( double d = 1; d <= axisToBesorted.size(); d++ ) {
            returnsortedList.add( axisList.get( d ) );
        }

        return returnsortedList;
    }

    public LinkProcessor linkProcessor;
    private PdfWriter   writer;
    private Set<String> rolesNotToInclude                = new HashSet<String>();

    public HashMap<String, HashSet<String>> roleSimpleItems;

    public HashMap<String, ArrayList<String>> presRolesHypercubes;

    private ArrayList<HugeHTMLDisplay>  hugeHTMLs                        = new ArrayList<HugeHTMLDisplay>();
	private int hugeHtmlIndex = 0;
	
	Properties dimensionProp = new Properties();
    public static int k = 0;
    public String con = "";
    public TwoCounters twoCounters = new TwoCounters();
    public String tdValWidth = "";
    public String tdLabelWidth = "";
    HashMap<String, HashMap<String, String>> ContextRefAxisMemberMap = new HashMap<String, HashMap<String, String>>();
    InputStream input = PDFRenderer.class.getResourceAsStream( "/in/gov/welrono/resources/DimensionElemLabel.properties" );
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

}
