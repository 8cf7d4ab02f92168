package com.tcs.xbrl.light;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.tcs.xbrl.light.formatter.BooleanValueFormatter;
import com.tcs.xbrl.light.formatter.DateValueFormatter;
import com.tcs.xbrl.light.formatter.MonetaryValueFormatter;
import com.tcs.xbrl.light.formatter.PercentValueFormatter;
import com.tcs.xbrl.light.formatter.ValueFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.xml.namespace.QName;

public class PDFRenderer {
    public ArrayList<String> currentPrevInstantString = new ArrayList<String>();
    public ArrayList<String> currentPrevDurationString = new ArrayList<String>();

    public TaxonomyParser taxonomyParser;
    public InstanceReader instanceReader;
    public OutputStream output;

    public MonetaryValueFormatter monetaryValueFormatter = new MonetaryValueFormatter();
    public MonetaryValueFormatter decimalValueFormatter = new MonetaryValueFormatter();
    public DateValueFormatter dateValueFormatter = new DateValueFormatter();
    private PdfWriter writer;

    public void render() throws Exception {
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
        for (ContextModel cm : currentPrevInstant) {
            if (currentPrevInstantString.size() <= 2) {
                if (!currentPrevInstantString.contains(cm.instant) && cm.instant != null) {
                    currentPrevInstantString.add(cm.instant);
                }
            }
        }

        monetaryValueFormatter.setMaxDecimals(instanceReader.typeMaxDecimalMap
                .get(new QName("http://www.xbrl.org/2003/instance", "monetaryItemType")));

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
                try {
                    Document document = new Document(PageSize.A4, 20, 20, 20, 20);
                    writer = PdfWriter.getInstance(document, output);
                    document.open();
                    String nature = "";
                    if (instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd") || instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")) {
                        nature = "Cost Audit Report";
                    } else if (instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd")) {
                        nature = "Compliance Report";
                    }

                    PrintWriter out = new PrintWriter(new FileOutputStream("demo.html"));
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
                    out.print("<div style='font-size:15px; text-align:center;'>" + nature + " for period "
                            + dateValueFormatter.formatValue(instanceReader.startDateOfReportingPeriod, null).formattedValue + " to "
                            + dateValueFormatter.formatValue(instanceReader.endDateOfReportingPeriod, null).formattedValue
                            + "</div>");
                    this.writeItemsForCar(out);
                    out.print("</div>");
                    out.flush();
                    out.close();

                    Paragraph before = new Paragraph();
                    Font headerFont = new Font(Font.BOLD, 8);
                    headerFont.setColor(150, 150, 150);
                    headerFont.setStyle(Font.ITALIC);
                    before.setFont(headerFont);
                    before.add(instanceReader.companyName + " " + nature + " for period "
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

                    this.drawHTML(document, new File("demo.html"));

                    document.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw ex;
                } finally {
                    File file = new File("demo.html");
                    file.delete();
                }
            }
            return;
        }


        try {
            Document document = new Document(PageSize.A4, 20, 20, 20, 20);
            writer = PdfWriter.getInstance(document, output);
            document.open();

            PrintWriter out = new PrintWriter(new FileOutputStream("demo.html"));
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

            this.drawHTML(document, new File("demo.html"));

            document.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            File file = new File("demo.html");
            file.delete();
        }

    }
}
