/*
 * Main Swing window of a desktop XBRL instance-document validation tool. Opening a file loads it
 * into the shared static model, runs business rules and renders it. Validate then filters and
 * numbers the collected errors. When nothing or only warnings remain, it enables Prescrutiny,
 * which sends the document to a remote service and lists what comes back. Close, window closing
 * and exit reset shared state and sweep help and render temporary files from the working
 * directory. Other menu paths export a PDF, render bundled help HTML as an image, download missing
 * taxonomies, and import a patch that rebuilds and relaunches the tool jar through shell commands.
 */
package in.gov.welrono.gui;

import com.syritix.mydca.business.eforms.dto.PresErrDDto;
import com.syritix.mydca.business.eforms.dto.XBRLToolPresDDto;
import com.syritix.mydca.userinterface.eforms.prefill.PrescrutinyServiceService;
import com.syritix.prescrutiny.PrescrutinyServiceCARV2;
import com.syritix.prescrutiny.XBRLCARResponseProcessor;
import com.syritix.prescrutiny.dto.XBRLCARResponseDTO;
import com.tcs.xbrl.DebugUtils;
import com.tcs.xbrl.ValidationException;
import com.tcs.xbrl.calculation.CalculationErrorMessage;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.light.MessagePrinter;
import com.tcs.xbrl.light.XBRLProcessorForPDF;
import com.tcs.xbrl.xml.ResourceLocator;

import in.gov.welrono.business.BaseBusinessObject;
import in.gov.welrono.business.BaseBusinessObjectForPrescrutinyDto;
import in.gov.welrono.business.BusinessValidationMethod;
import in.gov.welrono.business.BusinessValidationMethodForCAR;
import in.gov.welrono.business.BusinessValidator;
import in.gov.welrono.business.Prescrutiny;
import in.gov.welrono.business.TaxonomyDifferentiator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.namespace.QName;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.DefaultTagProvider;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.PrettyHtmlSerializer;
import org.htmlcleaner.TagNode;
import org.xhtmlrenderer.simple.Graphics2DRenderer;

/**
 * The constructor registers this frame as its own window listener, so closing the window runs the
 * temp-file sweep and ends the JVM.
 */
public class MainFrame extends JFrame implements WindowListener {
    /**
     * Full-size background image shown while no document is open. processFileInstance removes it,
     * and both reset paths recreate it.
     */
    private JLabel backgroundLabel = null;

    private static final long serialVersionUID = 1L;

    /**
     * Instance file chosen in the Open dialog; it can also be set from outside through
     * setInstanceDocument.
     */
    private File inputPath;

    /**
     * Numbered error lines of the latest validation or prescrutiny run. Each run replaces the
     * list, and it is handed to ErrorTabbedPane together with the message text.
     */
    ArrayList<Object> errorList =new ArrayList<Object>();
    String errorStr=null;
    
    public File getInstanceDocument() {
        return inputPath;
    }

    /**
     * Called after a successful taxonomy download with the display name that served as the item's
     * action command. It hides the matching download item and maps the display name back to its
     * code key in LoadWindow.namecodes. It then drops that code from
     * TaxonomyDifferentiator.unavailableTaxonomy and disables the whole download menu once none
     * remain.
     */
    public void updatemenubar(String itemTodisable){
    	
    	for(int i=0;i<downloadTaxonomyItem.getItemCount();i++){
    		
    		JMenuItem item=downloadTaxonomyItem.getItem(i);
    		
    		if(item.getActionCommand().toString().equals(itemTodisable))
    			item.setVisible(false);
    	}
    	
    	// Keeps its initial value when no code maps to the given display name.
    	String codename="";
    	
    	for(String name : LoadWindow.namecodes.keySet()) {
    		
    		if(LoadWindow.namecodes.get(name).equals(itemTodisable)){
    		codename=name;
    		break;
    		}
    	}
    	
    	TaxonomyDifferentiator.unavailableTaxonomy.remove(codename); 
    	
    	
    	// Once nothing is left unavailable, the Download Taxonomy menu is greyed out.
    	if(TaxonomyDifferentiator.unavailableTaxonomy.size()==0){
    		
    		downloadTaxonomyItem.setEnabled(false);
    		
    	}
    	
    	

    }

    /**
     * Shows load progress in the title bar; for example, 30 gives "... - Loading Instance Document
     * [30% Completed...]". processFileInstance calls it with 10, 30 and 50.
     */
    public void updateProgress(int progress) {
        setTitle("MCA21 XBRL Validation Tool - Loading Instance Document "
                + "[" + progress + "% Completed...]");

    }

  
    public void setInstanceDocument(File instanceDocument) {
        this.inputPath = instanceDocument;
    }

    /**
     * Menu items are fields so that listeners and outside callers, through the getters, can toggle
     * their enabled state as a document moves from opened to validated to closed.
     */
    private JMenuItem openMenuItem = new JMenuItem("Open", KeyEvent.VK_O);

    private JMenuItem patch = new JMenuItem("Import Your Patch", KeyEvent.VK_P);

    	
    /**
     * Enabled only after Validate finds no messages or only warnings; opening or closing a
     * document disables it again.
     */
    private JMenuItem validationMenuItem = new JMenuItem("Prescrutiny", KeyEvent.VK_P);

	
	public JMenuItem getValidationMenuItem() {
		return validationMenuItem;
	}

	public void setValidationMenuItem(JMenuItem validationMenuItem) {
		this.validationMenuItem = validationMenuItem;
	}

	private JMenuItem viewMenuItem = new JMenuItem("View");
	
	private JMenuItem proxySettings = new JMenuItem("Proxy Settings");

	private JMenuItem pdfItem = new JMenuItem("Export to PDF", KeyEvent.VK_E);

	public JMenuItem getPdfItem() {
		return pdfItem;
	}

	public void setPdfItem(JMenuItem pdfItem) {
		this.pdfItem = pdfItem;
	}

	/**
	 * Enabled by processFileInstance once a document has been loaded.
	 */
	private JMenuItem validateItem = new JMenuItem("Validate", KeyEvent.VK_V);

	public JMenuItem getValidateItem() {
		return validateItem;
	}

	public void setValidateItem(JMenuItem validateItem) {
		this.validateItem = validateItem;
	}

	private JMenuItem closeItem = new JMenuItem("Close", KeyEvent.VK_C);
	
	public JMenuItem getCloseItem() {
		return closeItem;
	}

	public void setCloseItem(JMenuItem closeItem) {
		this.closeItem = closeItem;
	}

	private JMenuItem exitItem = new JMenuItem("Exit", KeyEvent.VK_X);

	private JMenu helpMenu = new JMenu(" Help");

	/**
	 * Help items carry a classpath HTML resource path as their action command, and
	 * HelpActionListener renders that resource.
	 */
	private JMenuItem helpMenuItem = new JMenuItem(
			"How to Validate Instance Document", KeyEvent.VK_V);
	
	private JMenuItem errorMenuItem = new JMenuItem(
			"How to Interpret the Errors", KeyEvent.VK_I);

	private JMenuItem aboutMenuItem = new JMenuItem(
			"About MCA21 XBRL Validation Tool", KeyEvent.VK_A);

	private JMenu downloadTaxo = new JMenu("Download Taxonomy");
	
	
		/**
		 * Holds one item per code in TaxonomyDifferentiator.unavailableTaxonomy; updatemenubar
		 * hides items as downloads succeed.
		 */
		JMenu downloadTaxonomyItem;
		
		  
		JMenu SelectTaxonomyItem;
	
	/**
	 * Builds the window in this order: a title with the selected taxonomy's display name, a status
	 * bar showing the running Java version, and the background image. It then adds the drop
	 * handler and the Taxonomy, File and Help menus with their listeners and initial enabled
	 * states.
	 */
	public MainFrame() {
	
		
		// When the patched copy XBRLToolInst1.jar is present, a Windows cmd delete command is run
		// and waited for. Any failure is ignored so startup continues.
		File f = new File("XBRLToolInst1.jar");
		if(f.exists()){
			try {
				String command = "cmd /c del sq XBRLToolInst.jar";
				
				Runtime runtime = Runtime.getRuntime();
				Process process = runtime.exec(command);
				
				process.waitFor();
				
			} catch (Exception e) {

			}
		}
	
		// namecodes maps a taxonomy code to its display name; the selected code is read from
		// Starter.
		setTitle("MCA21 XBRL Validation Tool"+" - "+LoadWindow.namecodes.get(Starter.selectedTaxonomy));

		JPanel statusBar = new JPanel();

		setLayout(new BorderLayout());

		String version = "Java Version: " + System.getProperty("java.version");

		JLabel versionLabel = new JLabel(" " + version, JLabel.LEFT);

		statusBar.setLayout(new BorderLayout());

		statusBar.setBorder(BorderFactory.createEtchedBorder());

		statusBar.setBackground(Color.LIGHT_GRAY);

		statusBar.add(versionLabel);

		this.add(statusBar, BorderLayout.SOUTH);

		try {
			
			// Images are read from the classpath. An IOException only prints a trace, which leaves
			// the frame without a background and unpacked.
			BufferedImage iconImage = ImageIO.read(MainFrame.class
					.getResourceAsStream("/in/gov/welrono/gui/image/logo.png"));

			setIconImage(iconImage);

			BufferedImage mainImage = ImageIO.read(MainFrame.class
					.getResourceAsStream("/in/gov/welrono/gui/image/background.jpg"));

			Icon background = new ImageIcon(mainImage);

			backgroundLabel = new JLabel(background);

			this.add(backgroundLabel);

			// pack sizes the frame to the background image, and turning off resizing keeps that
			// size until a document is loaded.
			this.pack();
			this.setResizable(false);

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Files dropped on the frame go to DropFileTransferHandler, which is given this frame.
		DropFileTransferHandler dropHandler = new DropFileTransferHandler();
		dropHandler.setMainframe(this);
		
		this.setTransferHandler(dropHandler);

		JMenuBar menuBar = new JMenuBar();

		JMenu fileMenu = new JMenu(" File ");
		fileMenu.setMnemonic(KeyEvent.VK_F);
		
		JMenu Taxonomy=new JMenu("Taxonomy ");
		Taxonomy.setMnemonic(KeyEvent.VK_T);
		
		SelectTaxonomyItem=new JMenu("Select Taxonomy");
		
		downloadTaxonomyItem=new JMenu("DownLoad Taxonomy");

		JMenu ChangeLanguage=new JMenu("Change Language");
		ChangeLanguage.setMnemonic(KeyEvent.VK_C);
		
		// Adds one download item per unavailable code, labelled with its display name. Swing uses
		// that label as the default action command, which DownloadActionListener maps back to a
		// code. With none unavailable, a single placeholder item is added and the menu is
		// disabled.
		if(TaxonomyDifferentiator.unavailableTaxonomy.size()>0){
		
		downloadTaxonomyItem.setEnabled(true);
		
		for(String s: TaxonomyDifferentiator.unavailableTaxonomy){
	
		JMenuItem taxonomyItem=new JMenuItem(LoadWindow.namecodes.get(s)+"");
	
		taxonomyItem.addActionListener(new DownloadActionListener());
	
		downloadTaxonomyItem.add(taxonomyItem);
		}
		}else {
			
			JMenuItem taxonomyItem=new JMenuItem("No More Taxo to Download");
			
			downloadTaxonomyItem.add(taxonomyItem);
		
			downloadTaxonomyItem.setEnabled(false);
				
		}
		   	
		// These two menus are added but kept disabled.
		ChangeLanguage.setEnabled(false);
		SelectTaxonomyItem.setEnabled(false);
		
		Taxonomy.add(SelectTaxonomyItem); //Select Taxonomy
		Taxonomy.add(downloadTaxonomyItem);
		Taxonomy.add(ChangeLanguage);
		

		openMenuItem.addActionListener(new OpenActionListener());

		viewMenuItem.addActionListener(new ViewActionListener());
	
		patch.addActionListener(new PatchActionListener());
	
		proxySettings.addActionListener(new ProxyActionListener());
		
		proxySettings.setMnemonic(KeyEvent.VK_P);

		proxySettings.setEnabled(true);

		pdfItem.addActionListener(new PDFActionListener());

		validationMenuItem.addActionListener(new PrescrutinyActionListener());
		
		closeItem.addActionListener(new CloseItemActionListener());

		// Until a document is opened, only Open, Close, Proxy Settings, Exit and Help are usable.
		viewMenuItem.setEnabled(false);

		closeItem.setEnabled(true);
		
		validationMenuItem.setEnabled(false);
		
		pdfItem.setEnabled(false);

	
		exitItem.addActionListener(new ExitActionListener());

		validateItem.addActionListener(new ValidateMenuActionListener());

		validateItem.setEnabled(false);
		
		fileMenu.add(openMenuItem);

		fileMenu.add(validateItem);
		
		fileMenu.add(validationMenuItem);
		
		fileMenu.add(pdfItem);
		
		fileMenu.addSeparator();
		
		fileMenu.add(closeItem);
		

	
		 // Proxy Settings and Exit live in the Taxonomy menu, not the File menu.
		 Taxonomy.add(proxySettings);
		 Taxonomy.add(exitItem);
		
		
		helpMenu.add(helpMenuItem);
		
		helpMenu.add(errorMenuItem);

		helpMenu.addSeparator();

		helpMenu.add(aboutMenuItem);

		helpMenuItem.addActionListener(new HelpActionListener());

		// HelpActionListener reads this resource path back through getActionCommand.
		helpMenuItem.setActionCommand("/in/gov/welrono/gui/image/xbrl_help.html");

		errorMenuItem.addActionListener(new HelpActionListener());

		errorMenuItem.setActionCommand("/in/gov/welrono/gui/image/xbrl_help_interpret_validateErrors.html");

		aboutMenuItem.addActionListener(new HelpActionListener());

		aboutMenuItem.setActionCommand("/in/gov/welrono/gui/image/about_tool.html");

       

        menuBar.add(Taxonomy);
		
        menuBar.add(fileMenu);
     	
		menuBar.add(helpMenu);

		helpMenu.setMnemonic(KeyEvent.VK_H);
	
		// With itself as listener, windowClosing sweeps temp files and calls System.exit(0).
		this.addWindowListener(this);
	
		this.setJMenuBar(menuBar);
	
	}

	
	/**
	 * Stand-alone entry that builds and shows the frame; the constructor reads the Starter and
	 * LoadWindow statics for its title.
	 */
	public static void main(String args[]) {

		MainFrame frame = new MainFrame();
		
		frame.setVisible(true);
		
	}

	/**
	 * Loads the instance at the given path into Starter.model and rebuilds the business data model
	 * before any menu action uses it. The steps run in order: clear the model's instance maps,
	 * drop the background, parse the instance, clear and rebuild BusinessValidator's data, then
	 * check business rules. Only ValidationException is caught here; other failures reach the
	 * caller, which reports them. Afterwards Prescrutiny is disabled and Validate enabled, even
	 * after a caught ValidationException.
	 */
	public void processFileInstance(String file) {
		
		Starter.model.clearInstanceMaps();
		
		String titleMessage = "";

		try {
			
			// Requests a garbage collection before a possibly large parse. OpenActionListener
			// reports an OutOfMemoryError separately.
			System.gc();
			// Removing the background and allowing resizing frees the content area for the
			// rendered document.
			this.remove(backgroundLabel);
			this.setResizable(true);
			DebugUtils.sysout("Processing File: " + file);
			updateProgress(10);
			Starter.model.startProcessingInstance(file);
			updateProgress(30);
			BusinessValidator.clear();
			BusinessValidator.createDataModel();
			BusinessValidator.getBaseObject();

			updateProgress(50);
			BusinessValidator.checkBusinessRules();
			this.getCloseItem().setEnabled(true);
			// Title example: with company X and a balance sheet, it reads "X - Balance Sheet :
			// <tool name> - <taxonomy name>". Any other report kind is printed through its
			// toString. Without a report kind, only the company prefix and the tool name remain.
			if (BusinessValidator.getBaseObject() != null  
					&& BusinessValidator.getBaseObject().getContentOfReport() != null) { 
				if (BusinessValidator.getBaseObject().getItems().get("NameOfCompany") != null) { 
					// Only the first value reported for NameOfCompany is used; appending "" turns
					// a null value into the text "null".
					String nameOfCompany = BusinessValidator.getBaseObject().getItems().get("NameOfCompany").get(0).getElementValue() + ""; 
					titleMessage = nameOfCompany + " - ";
				}

				if (BusinessValidator.getBaseObject().getContentOfReport().equals(
						BaseBusinessObject.ContentOfReport.BALANCE_SHEET)) 
					titleMessage += "Balance Sheet : "; 
				else if (BusinessValidator.getBaseObject().getContentOfReport()
						.equals(
						BaseBusinessObject.ContentOfReport.PROFIT_AND_LOSS))
					titleMessage += "Profit and Loss : "; 
				else
					titleMessage += BusinessValidator.getBaseObject()
							.getContentOfReport() + " : ";

				titleMessage += "MCA21 XBRL Validation Tool"+" - "+LoadWindow.namecodes.get(Starter.selectedTaxonomy);
				
				this.setTitle(titleMessage);
				
			}
			else{
				
				if (BusinessValidator.getBaseObject() != null  
						&& BusinessValidator.getBaseObject().getItems().get("NameOfCompany") != null) {
					String nameOfCompany = BusinessValidator.getBaseObject().getItems().get("NameOfCompany").get(0).getElementValue() + ""; 
					titleMessage = nameOfCompany + " - ";
					}
				
				titleMessage += "MCA21 XBRL Validation Tool"+" - "+LoadWindow.namecodes.get(Starter.selectedTaxonomy);
				
				this.setTitle(titleMessage);
			}

		} catch (ValidationException e) {
			e.printStackTrace();
		}
		validationMenuItem.setEnabled(false);
		validateItem.setEnabled(true);
	 	validateItem.setEnabled(true);

	}

	/**
	 * Shows prescrutiny results. It filters calculation messages with the first checks used by
	 * consolidateErrors, splits each message into lines and numbers the lines not already listed.
	 * It then opens ErrorTabbedPane, or shows a success dialog when nothing is left.
	 */
	@SuppressWarnings("unchecked")
	private void showPrescrutinyMessage(ArrayList<Object> errors) throws Exception {

		StringBuilder errorMessage = new StringBuilder();
		ArrayList<ContextModel.Period> allowedPeriodList = new ArrayList<ContextModel.Period>();
	
		try {

			// The allowed periods are the current and previous instant and duration contexts of
			// the base object. Any exception while finding them is swallowed, which can leave the
			// list partly or wholly empty; child-relation calculation messages are then skipped
			// below.
			ContextModel currentInstant = BusinessValidationMethod.getContextInstantForCurrentPeriod(BusinessValidator.getBaseObject().getContexts());
			
			ContextModel currentPeriod = BusinessValidationMethod.getContextPeriodForCurrentPeriod(BusinessValidator.getBaseObject().getContexts());
			
			ContextModel prevInstant = BusinessValidationMethod.getContextInstantForPreviousPeriod( BusinessValidator.getBaseObject().getContexts(), currentInstant);
			
			ContextModel prevPeriod = BusinessValidationMethod.getContextPeriodForPreviousPeriod(BusinessValidator.getBaseObject().getContexts(),currentPeriod);
	
			allowedPeriodList.add(currentInstant.getPeriod());
			
			allowedPeriodList.add(currentPeriod.getPeriod());
			
			allowedPeriodList.add(prevInstant.getPeriod());
			
			allowedPeriodList.add(prevPeriod.getPeriod());
		
		} catch (Exception e) {}

		// The field is replaced before the loop. Iteration runs over the argument, which still
		// refers to the list passed in, even when the caller passed this same field.
		errorList = new ArrayList<Object>();
		
		int i = 1;
		
		for (Object message : errors) {
			
			if (message instanceof CalculationErrorMessage) {
				
				message.toString().contains("LoanFunds");
				
				String role = ((CalculationErrorMessage) message).getRole();
				
				// Calculation messages for roles the renderer excludes are never shown.
				if(Starter.renderer.getRolesNotToInclude().contains(role)) {
					
					continue;
				}
				
				if(((CalculationErrorMessage) message).isWhetherChildRelationCheck()) {
					
					if(!allowedPeriodList.contains(((CalculationErrorMessage) message).getContext().getPeriod())) {
						
					
						continue;
					}
				} 
				
			}
			

			// Each line of a message is numbered separately and repeats are dropped. For example,
			// messages "A\nB" then "B" give "1) A" and "2) B".
			String[] arr = message.toString().split("\\n");
			
			for(String current : arr){
				
				if(!errorList.contains(current)){
					
					errorMessage.append(i + ") " + current).append("\n");
					errorList.add(current);
					i++;
				}
			}
			
		}

		if (errorMessage.length() > 0) {
			
			ErrorTabbedPane error = new ErrorTabbedPane(
					errorMessage.toString(),errorList);
			error.setEnabled(true);
			error.setVisible(true);
		} else {
			
			// Success text example: "The Balance Sheet document of X has been successfully
			// Validated". Without a base object or a report kind, it stays "The ".
			String titleMessage = "The ";
			
			if (BusinessValidator.getBaseObject() != null
					&& BusinessValidator.getBaseObject().getContentOfReport() != null) {
				if (BusinessValidator.getBaseObject().getContentOfReport()
						.equals(BaseBusinessObject.ContentOfReport.BALANCE_SHEET))
					titleMessage += "Balance Sheet ";
				else if (BusinessValidator.getBaseObject().getContentOfReport()
						.equals(
								BaseBusinessObject.ContentOfReport.PROFIT_AND_LOSS))
					titleMessage += "Profit and Loss ";
				else
					titleMessage += BusinessValidator.getBaseObject()
							.getContentOfReport();
				titleMessage += "document of ";
				if (BusinessValidator.getBaseObject().getItems().get("NameOfCompany") != null) {
					String nameOfCompany = BusinessValidator.getBaseObject()
							.getItems().get("NameOfCompany").get(0)
							.getElementValue();

					titleMessage += nameOfCompany
							+ " has been successfully Validated";
				}
			}
			
			JOptionPane.showMessageDialog(this, titleMessage);
		
		}
	}

	/*
	 * If there are only warning (Not errors) this method would return true
	 * otherwise would return false
	 */

	private static boolean checkAllWarnings(StringBuilder errorMessage) {

		// Returns true only when every line contains "[Warning]", and also for empty input. For
		// example, "1) [Warning] a\n2) b" stops at the second line and returns false.
		ByteArrayInputStream bais = new ByteArrayInputStream(errorMessage
				.toString().getBytes());
		
		BufferedReader b = new BufferedReader(new InputStreamReader(bais));
		
		String readLine = "";

		while (true) {

			readLine = null;
		
			try {
				
				readLine = b.readLine();
			
			} catch (IOException e) {
			
				e.printStackTrace();
			}
			
			if (readLine == null) {
				
				return true;
			
			}
			
			if (!readLine.contains("[Warning]")) {

				break;
			
			}
		}
		return false;
	}

	/**
	 * Appends a fixed note about warning messages whenever the text has at least one line, whether
	 * or not any warning is present. Empty text is left unchanged.
	 */
	private void addMessageForWarning(StringBuilder errorMessage) {

		ByteArrayInputStream bais = new ByteArrayInputStream(errorMessage
				.toString().getBytes());
		
		BufferedReader b = new BufferedReader(new InputStreamReader(bais));
		
		String readLine = null;

		try {
		
			readLine = b.readLine();
		
		} catch (IOException e) {
		
			e.printStackTrace();
		}
		
		if (readLine == null) {
		
			return;
		}
		
		readLine.contains("[Warning]");

		errorMessage
				.append("\n\nNOTE: In case warning messages are displayed, these are in respect of non- compliance to HTML guidelines.\n"
						+ "You should convert the instance documents into pdf through the validation tool and verify the contents of the same.\n" +
						"However the warning messages will not disallow the pre-scrutiny through validation tool.\n");
	}

	/**
	 * The following method displays the errors to user and takes decision
	 * whether pre-scrutiny is to be made available or not. When XBRL validation
	 * is successful pre-scrutiny would be enabled.
	 */

	private void showValidationMessage() throws Exception {

		// Decides whether Prescrutiny is available. With no messages it enables Prescrutiny and
		// shows success. With messages it disables it, unless every line is a warning; in that
		// case it re-enables it and shows the success dialog before the error pane.
		StringBuilder errorMessage = consolidateErrors();

		if (errorMessage.length() > 0) {
	
			validationMenuItem.setEnabled(false);
			
			if (checkAllWarnings(errorMessage)) {
			
				validationMenuItem.setEnabled(true);
				
				String titleMessage = createTitleMessage();
				
				JOptionPane.showMessageDialog(this, titleMessage);
				
			}

			// In both message cases the warnings note and the error pane follow, and closing that
			// pane ends the whole application with exit code 0.
			addMessageForWarning(errorMessage);

			ErrorTabbedPane error = new ErrorTabbedPane(errorMessage
					.toString(), errorList);

			error.setEnabled(true);
			error.setVisible(true);
			error.addWindowListener(new java.awt.event.WindowAdapter() {

				public void windowClosed(java.awt.event.WindowEvent evt) {

					System.exit(0);

				}
			});

		} else {

			validationMenuItem.setEnabled(true);

			String titleMessage = createTitleMessage();
			
			JOptionPane.showMessageDialog(this, titleMessage);
		}
	}

	/**
	 * Builds the success sentence. For a balance sheet of company X it gives "The Balance Sheet
	 * document of X has been successfully validated."; without a base object it gives "The
	 * document has been successfully Validated". With no report kind, Starter's report type adds "
	 * Compliance Report " or " Cost Audit Report ". Without a NameOfCompany item the text ends
	 * after " document of ".
	 */
	private String createTitleMessage() {
		String titleMessage = "The ";
		if (BusinessValidator.getBaseObject() != null) {

			if (BusinessValidator.getBaseObject().getContentOfReport() != null) {
				if (BusinessValidator
						.getBaseObject()
						.getContentOfReport()
						.equals(
								BaseBusinessObject.ContentOfReport.BALANCE_SHEET)) {
					titleMessage += "Balance Sheet ";
				}

				else if (BusinessValidator
						.getBaseObject()
						.getContentOfReport()
						.equals(
								BaseBusinessObject.ContentOfReport.PROFIT_AND_LOSS)) {
					titleMessage += "Profit and Loss ";
				}

				else
					titleMessage += BusinessValidator.getBaseObject()
							.getContentOfReport();
			} else if (Starter.complianceOrCostAuditReport ==
					Starter.ComplianceOrCostAuditReport.valueOf("COMPLIANCE_REPORT")) {

					titleMessage += " Compliance Report ";

			} else if (Starter.complianceOrCostAuditReport == 
					Starter.ComplianceOrCostAuditReport.valueOf("COST_AUDIT_REPORT")) {

					titleMessage += " Cost Audit Report ";
					
			}

			titleMessage += " document of ";

			if (BusinessValidator.getBaseObject().getItems().get(
					"NameOfCompany") != null) {

				String nameOfCompany = BusinessValidator.getBaseObject()
						.getItems().get("NameOfCompany").get(0)
						.getElementValue();

				titleMessage += nameOfCompany
						+ " has been successfully validated.";

			}
		} else {

			titleMessage += "document has been successfully Validated";

		}
		return titleMessage;
	}

	/**
	 * Collects Starter.model's errors into numbered lines and rebuilds errorList. A calculation
	 * message is dropped when a "cvc-" message was already seen or its role is excluded. It is
	 * also dropped when a child-relation check lacks a context or has one outside the four allowed
	 * periods. Parent/child checks are dropped when bypassed by role, by element, or by a
	 * child-element set in Starter.parentChildBypassMap, or when they fall outside the allowed
	 * periods. Other messages skip these filters.
	 */
	@SuppressWarnings("unchecked")
	private StringBuilder consolidateErrors() {
		
		StringBuilder errorMessage = new StringBuilder();
		ArrayList<ContextModel.Period> allowedPeriodList = new ArrayList<ContextModel.Period>();
		
		try {

			ContextModel currentInstant = BusinessValidationMethod.getContextInstantForCurrentPeriod(BusinessValidator.getBaseObject().getContexts());
			
			ContextModel currentPeriod = BusinessValidationMethod.getContextPeriodForCurrentPeriod(BusinessValidator.getBaseObject().getContexts());
			
			ContextModel prevInstant = BusinessValidationMethod.getContextInstantForPreviousPeriod( BusinessValidator.getBaseObject().getContexts(), currentInstant);
			
			ContextModel prevPeriod = BusinessValidationMethod.getContextPeriodForPreviousPeriod(BusinessValidator.getBaseObject().getContexts(),currentPeriod);
	
			allowedPeriodList.add(currentInstant.getPeriod());
			
			allowedPeriodList.add(currentPeriod.getPeriod());
			
			allowedPeriodList.add(prevInstant.getPeriod());
			
			allowedPeriodList.add(prevPeriod.getPeriod());
		
		} catch (Exception e) {}
		
		
		// Becomes true at the first message starting with "cvc-" and stays true. Calculation
		// messages after it in the list are then dropped, while those before it are kept.
		boolean cvcFound = false;
		
		errorList = new ArrayList<Object>();
		
		int i = 1;
		
		for (Object message : Starter.model.getErrors()) {
			
			if(message.toString().startsWith("cvc-"))
				cvcFound = true;
			
			if (message instanceof CalculationErrorMessage) {
				
				if(cvcFound 
						&& !message.toString().startsWith("cvc-")) {
					
					continue;
				}
			
				String role = ((CalculationErrorMessage) message).getRole();
				
				if(Starter.renderer.getRolesNotToInclude().contains(role)) {
					
					continue;
				}
				
				if(((CalculationErrorMessage) message).isWhetherChildRelationCheck()) {
					if(((CalculationErrorMessage) message).getContext() != null) {
						if(!allowedPeriodList.contains(((CalculationErrorMessage) message).getContext().getPeriod())) {
							
							continue;
						}
					} else {
						continue;
					}
				} 

				if(((CalculationErrorMessage) message).isWhetherParentRelationCheck()
						|| ((CalculationErrorMessage) message).isWhetherChildRelationCheck()) {

					if(Starter.renderer.getRolesToBypassParentChild().contains
							(((CalculationErrorMessage) message).getRole())) {
					
						continue;
						
					} else if(
							Starter.renderer.getElementsToBypassParentChild().contains(
									((CalculationErrorMessage) message).getElementName())) {
						
						continue;
						
					} else {
						// This bypass applies only when the configured set equals the message's
						// child elements.
						Set<String> bcp = 
							Starter.parentChildBypassMap.get(
									((CalculationErrorMessage) message).getElementName());

						if(bcp != null && bcp.equals(
								((CalculationErrorMessage) message).getChildElements())) {
							
							continue;
							
						}

						// A parent/child message without a context is dropped here too.
						if(allowedPeriodList != null 
								&& (((CalculationErrorMessage) message).getContext() == null
								|| !allowedPeriodList.contains(
										((CalculationErrorMessage) message).getContext().getPeriod()))) {

							continue;
						}
					}
				}

			}

			String[] arr = message.toString().split("\\n");
			
			for(String current : arr){
				
				// Lines of "cvc-" messages are always added, even repeats. Other lines are added
				// once, and a line that is just "null" after trimming is skipped.
				if(message.toString().startsWith("cvc-") ||
						(!errorList.contains(current) && (! current.trim().equals("null")))
						){
					
					// Lines over 10000 characters are cut to the first 10000 plus "...", so a
					// 12000-character line shows as 10003 characters.
					if(current.length() > 10000)
						current = current.substring(0, 10000) + "...";
					
					errorMessage.append(i + ") " + current).append("\n");
					errorList.add(current);
					i++;
					
				}	
			}
			
		}
		return errorMessage;
	}

	/**
	 * Handles the Validate menu; any exception while showing the messages only prints a trace.
	 */
	public class ValidateMenuActionListener implements ActionListener {

		public void actionPerformed(ActionEvent arg0) {

			try {
				
				showValidationMessage();
				
				getCloseItem().setEnabled(true);
			
			} catch (Exception e) {
			
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * The action command of the clicked help item is the classpath HTML resource path set in the
	 * constructor.
	 */
	public class HelpActionListener implements ActionListener {

		public void actionPerformed(ActionEvent evt) {

			String filePath = evt.getActionCommand();

			renderHTML(filePath);

		}

		/**
		 * Temp file names are "H" plus the current millisecond time, with "_clean" appended for
		 * the cleaned copy; the close and exit sweeps delete these same patterns. Both files are
		 * removed in finally, because the shown frame holds only the rendered image.
		 */
		private void renderHTML(String filePath) {

			String filename = "H" + System.currentTimeMillis();
			
			File tempFile = new File(filename);
			
			File tempCleanFile = new File(filename + "_clean");

			JScrollPane imagePane;

			try {
			
				imagePane = createImageScrollPane(filePath,
						tempFile, tempCleanFile);
			
				showImageInFrame(imagePane);
			
			} catch (Exception ex) {
			
				ex.printStackTrace();
			
			} finally {
			

				tempCleanFile.delete();
				
				tempFile.delete();
				
				// deleteOnExit also registers both paths for removal when the JVM ends.
				tempCleanFile.deleteOnExit();
				
				tempFile.deleteOnExit();
			
			}

		}

		/**
		 * Shows the rendered help in its own 800x300 frame. That frame is disposed on close and
		 * leaves the main window open.
		 */
		private void showImageInFrame(JScrollPane imagePane) {

			JFrame dispFrame = new JFrame();

			dispFrame.add(imagePane);

			dispFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

			dispFrame.setSize(800, 300);

			dispFrame.setVisible(true);

			dispFrame.setTitle("MCA21 XBRL Validation Tool");

			try {

				BufferedImage iconImage = ImageIO
						.read(MainFrame.class
								.getResourceAsStream("/in/gov/welrono/gui/image/logo.png"));

				dispFrame.setIconImage(iconImage);

			} catch (IOException e) {

				e.printStackTrace();
			}

		}

	}

	/**
	 * Turns a classpath HTML resource into a scrollable image. It reads the resource and writes
	 * it, with an empty style element in front, to tempFile. HtmlCleaner then turns it into
	 * well-formed markup in tempCleanFile, which is rendered 1000 pixels wide with the height
	 * fitted to the content. The caller owns both files and must delete them.
	 */
	public static JScrollPane createImageScrollPane(String filePath,
			File tempFile, File tempCleanFile) throws IOException,
			FileNotFoundException, UnsupportedEncodingException, MalformedURLException {

		InputStream i = new BufferedInputStream(MainFrame.class
				.getResourceAsStream(filePath));

		StringBuilder htmlSB = new StringBuilder();
		
		// Each byte becomes one char, and reading stops at end of stream or at the first zero
		// byte.
		while (true) {
		
			int c = i.read();
			
			if (c <= 0) {
			
				break;
			
			}
			
			htmlSB.append((char) c);
		}
		i.close();

		String cssFile = "<style></style>";

		String formattedValue = cssFile + htmlSB.toString();

		// Cleaner options: translate special entities, write reserved characters as numeric
		// character references, and omit comments.
		CleanerProperties props = new CleanerProperties();

		props.setTranslateSpecialEntities(true);

		props.setTransResCharsToNCR(true);

		props.setOmitComments(true);

		// PrintWriter writes with the platform default charset, while the cleaned copy below is
		// written as UTF-8.
		PrintWriter pb = new PrintWriter(tempFile);

		pb.print(formattedValue);

		pb.flush();

		pb.close();

		HtmlCleaner cleaner = new HtmlCleaner(new DefaultTagProvider(), props);

		TagNode cleanedHTML = cleaner.clean(tempFile);

		PrettyHtmlSerializer serializer = new PrettyHtmlSerializer(props);

		FileOutputStream outputHtml = new FileOutputStream(tempCleanFile);
		
		outputHtml.write(serializer.getAsString(cleanedHTML, "UTF-8")
				.getBytes("UTF-8"));

		outputHtml.flush();
		
		outputHtml.close();

		BufferedImage renderedImage = Graphics2DRenderer.renderToImageAutoSize(
				tempCleanFile.toURI().toURL().toExternalForm(), 1000);

		ImageIcon imageIcon = new ImageIcon(renderedImage);

		JLabel imageLabel = new JLabel(imageIcon);

		JScrollPane imagePane = new JScrollPane(imageLabel);

		return imagePane;
	}

	/**
	 * Checked by OpenActionListener after loading. When false, the user is told the document does
	 * not match the selected taxonomy and the frame is reset. Starts as true.
	 */
	public boolean correctTaxonomySelected = true;

	/**
	 * Handles File > Open.
	 */
	public class OpenActionListener implements ActionListener {

		public void actionPerformed(ActionEvent arg0) {

			JFileChooser fc = new JFileChooser();

			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

			fc.addChoosableFileFilter(new CustomFilterXML());

			int retval = fc.showOpenDialog(MainFrame.this);

			// Prescrutiny is disabled as soon as the dialog closes, even on cancel, so a document
			// must pass Validate again before prescrutiny.
			validationMenuItem.setEnabled(false);

			if (retval == JFileChooser.APPROVE_OPTION) {
				
				inputPath = fc.getSelectedFile();

				try {
				
					// The instance is processed first. The CAR domain and context lists then go to
					// the PDF processor, and Starter.rerender rebuilds the renderer before it is
					// bound to this frame and shown.
					processFileInstance(inputPath.getCanonicalPath());

					XBRLProcessorForPDF.setDomainList(
							BusinessValidationMethodForCAR.domainListforService,
							BusinessValidationMethodForCAR.contextRefListforService, 
							BusinessValidationMethodForCAR.contextRefListforProduct);

					Starter.rerender(); 

					Starter.renderer.setFrame(MainFrame.this);
					Starter.renderer.render();
					Starter.renderer.show();

					// A taxonomy mismatch shows a warning and resets the main frame through
					// cleanMainFrame.
					if (!correctTaxonomySelected) {

						String taxonomyname = LoadWindow.namecodes
								.get(Starter.selectedTaxonomy);

						JOptionPane	.showMessageDialog(
										Starter.getFrame(),
										"Either Instance document is not for "
												+ taxonomyname
												+ " or xlink:href attribute in 'schemaRef' is wrong",
										"MCA 21 validation Tool",
										JOptionPane.WARNING_MESSAGE, null);

					Starter.getFrame().cleanMainFrame();
					
					} else { 
						
						JOptionPane.showMessageDialog(MainFrame.this, "Document has been loaded successfully...",
								"Document has been loaded successfully..", 
								JOptionPane.INFORMATION_MESSAGE);
					}

					// PDF export and Close are enabled on both branches, including after the
					// reset.
					getPdfItem().setEnabled(true);

					getCloseItem().setEnabled(true);
					
				} catch (Throwable e) {
				
					// Throwable is caught so that an OutOfMemoryError from a large document
					// reaches this dialog, which asks for a restart. Any other failure points the
					// user to Validate to see the errors.
					if (e instanceof OutOfMemoryError) {
						
						JOptionPane.showMessageDialog(MainFrame.this, "Kindly restart the tool and load the instance document again",
								"MCA21 XBRL Validation Tool",
								JOptionPane.ERROR_MESSAGE
								);
						
					} else {
					
						JOptionPane.showMessageDialog(MainFrame.this, "Document has not been loaded successfully",
								"Document could not be loaded properly. Please click on validate menu item to check errors.",
								JOptionPane.ERROR_MESSAGE
								);
					
					} 
				
					e.printStackTrace();
				
				} 	
			} 
		}
	}
	
	/**
	 * Asks for confirmation, then deletes helper and render temp files from the working directory.
	 * It exits with status 0 even if the cleanup hit an IOException.
	 */
	public class ExitActionListener implements ActionListener {
		
		public void actionPerformed(ActionEvent arg0) {
			
			int ans = JOptionPane.showConfirmDialog(MainFrame.this,
					"Do you really want to exit?",
					"MCA21 XBRL Validation Tool", JOptionPane.YES_NO_OPTION);
			if (ans == JOptionPane.YES_OPTION) {
				try {
					// check.as is created only to learn the absolute working directory from its
					// path, and it is deleted afterwards.
					File checkFile = new File("check.as");
					checkFile.createNewFile();
					String dirPath = checkFile.getAbsolutePath();

					dirPath = dirPath.substring(0, dirPath.lastIndexOf(File.separator));

					File parentDir = new File(dirPath);

					String[] children = parentDir.list();

					if (children != null) {
						for (int i = 0; i < children.length; i++) {

							String filename = children[i];

							// Names deleted: any containing "_clean", "H" followed by one or more
							// digits (such as "H123"), and demo.html or check.html ignoring case.
							// Names ending in .xml or .XML are kept, such as "report_clean.xml".
							if (filename.contains("_clean")
									&& (filename.endsWith(".xml") == false)
									&& (filename.endsWith(".XML") == false)) {
								
								// Relative File objects resolve against the working directory,
								// which is the directory just listed.
								File staleFile = new File(filename);

								staleFile.delete();
							
							} else if (filename
									.matches("[H][0-9]([0-9])*")
									&& (filename.endsWith(".xml") == false)
									&& (filename.endsWith(".XML") == false)) {
								
								File staleFile = new File(filename);

								staleFile.delete();
								
							} else if (filename.equalsIgnoreCase("demo.html")
									&& (filename.endsWith(".xml") == false)
									&& (filename.endsWith(".XML") == false)) {
								
								File staleFile = new File(filename);

								staleFile.delete();
							
							} else if (filename
									.equalsIgnoreCase("check.html")
									&& (filename.endsWith(".xml") == false)
									&& (filename.endsWith(".XML") == false)) {
								
								
								File staleFile = new File(filename);

								staleFile.delete();
							
							}
						}
					}
					
					checkFile.delete();
				} catch (IOException ex) {
					ex.printStackTrace();
				}

				System.exit(0);
			}
		}
	}

	/**
	 * Re-renders the loaded document into this frame.
	 */
	public class ViewActionListener implements ActionListener {

		public void actionPerformed(ActionEvent arg0) {

			Starter.renderer.setFrame(MainFrame.this);
			Starter.renderer.render();
			Starter.renderer.show();

		}

	}
	
    /**
     * Downloads the taxonomy picked in the Download Taxonomy menu.
     */
    public class DownloadActionListener implements ActionListener {

    	public void actionPerformed(ActionEvent arg0) {
    		
    
    		// The current title is saved and restored after the download; in between, the title
    		// shows which taxonomy is being downloaded.
    		String title=getTitle();
    		
    		setTitle("MCA21 XBRL Validation Tool -"+ "Downloading " +arg0.getActionCommand()+ "Taxonomy");
    	
    	     String todownload = arg0.getActionCommand();
    	     
    	     // The action command is the display name. The loop maps it back to its code, leaving
    	     // the display name in place when no code matches.
    	     for(String name : LoadWindow.namecodes.keySet()) {
    	    	 
    	     	if(LoadWindow.namecodes.get(name).equals(todownload)){
    	     	todownload=name;
    	     	break;
    	     	}
    	     }
    	     
    		// Makes sure a Taxonomies directory exists in the working directory before
    		// downloading.
    		File taxo=new File("Taxonomies");
    		
    		if(!(taxo.exists() && taxo.isDirectory()))
    		taxo.mkdir();	
    		// folderNames maps the taxonomy code to the folder name passed to the download. The
    		// result is compared, ignoring case, with "sucess" and "fail"; anything else asks for
    		// a manual download.
    		String msg=download.downloadZipFile(TaxonomyDifferentiator.folderNames.get(todownload));
    	
    		if(msg.equalsIgnoreCase("sucess")){
    		JOptionPane.showMessageDialog(MainFrame.this, "Kindly restart the XBRL Validation Tool to reflect the changes.", "MCA21 XBRL Validation Tool",
    					JOptionPane.INFORMATION_MESSAGE
    					);
    		// Only on success is the item hidden and, once none remain, the menu disabled.
    		updatemenubar(arg0.getActionCommand());
    		}
    		else if(msg.equalsIgnoreCase("fail")){
    		JOptionPane.showMessageDialog(MainFrame.this, "Issue in net connectivity. Please check your connection.", "MCA21 XBRL Validation Tool",
					JOptionPane.INFORMATION_MESSAGE
					);
    		}
    		else {
    		JOptionPane.showMessageDialog(MainFrame.this, "Error , please download manually ", "MCA21 XBRL Validation Tool",
    					JOptionPane.INFORMATION_MESSAGE
    					);
    		
    		}
    		setTitle(title);
    	}
    }
	
	/**
	 * Adds each line of updateFile.txt to XBRLToolInst1.jar, then deletes the list; does nothing
	 * when the list is absent.
	 */
	public static void updateFunction() {

		File f = new File("updateFile.txt");

		if(f.exists()){
			
			UpdateJar(f);
			
			f.delete();
			
		}
	}
		
	/**
	 * Runs three Windows cmd commands in order, waiting for each: remove the extracted "in" and
	 * "com" directories, then delete updateFile.txt. Any failure is ignored silently and skips the
	 * remaining commands.
	 */
	public static void deleteFiles() {
		
		String command = "cmd /c rmdir /s /q in";
		
		try {
			
			Runtime runtime = Runtime.getRuntime();
			
			Process process = runtime.exec(command);
			
			process.waitFor();
			
			command = "cmd /c rmdir /s /q com";
			
			process = runtime.exec(command);
			
			process.waitFor();
			
			command = "cmd /c del updateFile.txt";
			
			process = runtime.exec(command);
			
			process.waitFor();
			
		} catch (Exception e) {

		}
	}
	
	/**
	 * Reads the list line by line and updates the jar once per line. Any error stops reading and
	 * is printed to standard error.
	 */
	public static void UpdateJar(File f) {
	
		try {
		
			FileInputStream fstream = new FileInputStream(f);
		
			DataInputStream in = new DataInputStream(fstream);
		
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
		
			String strLine = "";
		
			while ((strLine = br.readLine()) != null) {
		
				updateinjar(strLine);
		
			}
		
			in.close();
		
		} catch (Exception e) {
		
			System.err.println("Error: " + e.getMessage());
		
		}

	}
	
	/**
	 * Adds one path to the jar copy using the JDK jar tool's "uf" update mode, and skips blank
	 * lines. Passing an argument array keeps a path with spaces as one argument, and the jar
	 * command must be found on the system path.
	 */
	public static void updateinjar(String f) {

		String entry = f.trim();

		if (entry.length() == 0) {

			return;

		}

		String[] command = { "jar", "uf", "XBRLToolInst1.jar", entry };
	
		try {
	
			Runtime runtime = Runtime.getRuntime();
	
			Process process = runtime.exec(command);
	
			process.waitFor();
	
		} catch (Exception e) {
	
			e.printStackTrace();
	
		}

	}
	
	/*
	 * Copies the tool jar to XBRLToolInst1.jar, adds the files listed in
	 * updateFile.txt to the copy and removes the extracted patch files.
	 */

	public static void createCopyJar() {
		
		// This frame only serves as the parent of the error dialog. Creating it also runs the
		// constructor, including its check for XBRLToolInst1.jar.
		MainFrame mainframe = new MainFrame();

		// The steps must run in this order: copy the jar, add the extracted patch files to the
		// copy, then remove those extracted files.
		String command = "cmd /c copy  XBRLToolInst.jar XBRLToolInst1.jar";
	
		try {
			
			Runtime runtime = Runtime.getRuntime();
			
			Process process = runtime.exec(command);
			process.waitFor();
			
			updateFunction();
			
			deleteFiles();

		} catch (Exception e) {
			
			JOptionPane.showMessageDialog(mainframe,
					"Error in Jar copying" + e);
			
			e.printStackTrace();
	
		}
	
	}

	/*
	 * Starts a new instance of the tool from the copied jar.
	 */

	public static void startNewJar() {
	
		MainFrame mainframe = new MainFrame();

		// Starts a separate JVM on the patched copy with a 512 MB maximum heap, without waiting
		// for it.
		String command = "java -Xmx512M -jar XBRLToolInst1.jar";
		
		try {
		
			Runtime runtime = Runtime.getRuntime();
		
			runtime.exec(command);

		} catch (Exception e) {

			JOptionPane.showMessageDialog(mainframe,
					"Error in restarting the tool, please start it again " + e);

			e.printStackTrace();

		}
	
	}
	
	/**
	 * Restart sequence after a patch: clear validator state, build and patch the jar copy, launch
	 * it, then end this JVM with status 1.
	 */
	public static void cleaner() {
	
		BusinessValidator.clear();
	
		createCopyJar();
		
		startNewJar();
		
		System.exit(1);
	
	}
	
	/**
	 * Imports a patch: copies the chosen file into the working directory and hands the original to
	 * PatchProcessing. On "ok" it removes intermediate files, hides the update list and extracted
	 * directories, and restarts through cleaner. Otherwise it removes the copy and newFile and
	 * reports a bad patch.
	 */
	public class PatchActionListener implements ActionListener {

		public void actionPerformed(ActionEvent arg0) {

			JFileChooser fc = new JFileChooser();
			
			int i = fc.showOpenDialog(MainFrame.this);
			
			if (i == JFileChooser.APPROVE_OPTION) {
			
				File f = fc.getSelectedFile();
				
				File target = new File(f.getName());
				
				try {
					
					target.createNewFile();
					
					MainFrame.this.copy(f, target);
					
					String msg = PatchProcessing.patchProcess(f);
				
					if (msg == "ok") {
					
						target.delete();

						Runtime runtime = Runtime.getRuntime();

						String command = "cmd /c del newFile";

						Process process = runtime.exec(command);

						process.waitFor();

						command = "cmd /c del newPatchObject.txt";

						process = runtime.exec(command);

						process.waitFor();

						// attrib +h sets the Windows hidden attribute on the update list and on
						// the "in" and "com" directories. cleaner then reads the list and removes
						// them through createCopyJar.
						command = "attrib +h updateFile.txt";

						process = runtime.exec(command);

						process.waitFor();

						command = "attrib +h in";

						process = runtime.exec(command);

						process.waitFor();

						command = "attrib +h com";

						process = runtime.exec(command);

						process.waitFor();
					
						JOptionPane
									.showMessageDialog(
											MainFrame.this,
											"Please Wait. Restarting Application",
											"Restart",
											JOptionPane.INFORMATION_MESSAGE);

						MainFrame.cleaner();
						
					} else {
					
						target.delete();

						File ff = new File("newFile");

						ff.delete();

						JOptionPane.showMessageDialog(MainFrame.this,
								"Patch File is not correct", "Error",
								JOptionPane.INFORMATION_MESSAGE);
					
					}

				} catch (Exception e) {
					
					JOptionPane.showMessageDialog(MainFrame.this,
							"Error in Importing Patch!!", "Error",
							JOptionPane.INFORMATION_MESSAGE);
				
				}
			
			}

		}
	
	}
	
    /**
     * Copies bytes in 1024-byte chunks until read returns -1; an existing target is overwritten.
     */
    void copy(File source, File target) throws IOException {
        
		InputStream in = new FileInputStream(source);
		
		FileOutputStream out = new FileOutputStream(target);

    	byte[] buf = new byte[1024];
    
    	int len;
    	
    	while ((len = in.read(buf)) > 0) {
    		
    		out.write(buf, 0, len);
    	
    	}
    	
    	in.close();
    	
    	out.close();
    
    }
	
	/**
	 * Opens the proxy settings window.
	 */
	public class ProxyActionListener implements ActionListener {

    	public void actionPerformed(ActionEvent arg0) {

    		new ProxyFrame();
    	
    	}

    }
	
	
    /**
     * Runs prescrutiny on the validated document through a remote service. The flag below is fixed
     * to false, so the V2 path in the else branch is the one that runs.
     */
    public class PrescrutinyActionListener implements ActionListener {

    	public void actionPerformed(ActionEvent arg0) {

		
		// Selects the V1 web service instead of the V2 service
		boolean serviceCallToV1 = false;
    		 
		// The V1 path builds a SOAP client and sends the serialized base object with a
		// MessagePrinter handler in the chain. It then splits the returned error text into lines.
		if (serviceCallToV1) {

			PrescrutinyServiceService  prescrutinyServiceToolService = null;
			try {
				prescrutinyServiceToolService = new PrescrutinyServiceService(
						new URL("http://203.0.113.10/DCAPortalWeb/services/PrescrutinyService"),
						new QName("http://prefill.eforms.userinterface.mydca.syritix.com","PrescrutinyServiceService"));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(MainFrame.this,"Please make sure you are connected to Internet. ");
		}
				
		XBRLToolPresDDto objForm23ACPresXBRLDDto = new XBRLToolPresDDto();
		new Prescrutiny();
		objForm23ACPresXBRLDDto.setStrSerialisedObject(Prescrutiny.getDtoForWebService(BusinessValidator.getBaseObject()));
		new ResourceLocator();
		prescrutinyServiceToolService.setHandlerResolver(new HandlerResolver() {
			public List<Handler> getHandlerChain(PortInfo portInfo) {
				List<Handler> list = new ArrayList<Handler>();
				list.add(new MessagePrinter());
				return list;
				}});
		PresErrDDto objPrescrutinyResponseDDto = prescrutinyServiceToolService.getPrescrutinyService().serviceXBRLTool(objForm23ACPresXBRLDDto);
		
				try{
					
					System.out.println("Coming inside the webservice >>>> "+objPrescrutinyResponseDDto);
					if (objPrescrutinyResponseDDto.getError() != null) {
						
						String[] errorArr = objPrescrutinyResponseDDto.getError().split("\\n");
						errorList = new ArrayList<Object>();
						// The first two lines are skipped, and each remaining line keeps only the
						// text after its first '.'. So "3. Missing value" becomes " Missing
						// value", and a line without '.' is kept whole.
						for(int i=2; i<errorArr.length;i++) {
							errorList.add(errorArr[i].substring(errorArr[i].indexOf('.')+1));
						}
						showPrescrutinyMessage(errorList);
					} else {
						// With no error text, a prescrutiny flag of 0 gives the success message
						// and any other value a generic processing error.
						if (objPrescrutinyResponseDDto.getIsPrescrErr() == 0) {
							
							String titleMessage = "No prescrutiny error occured in ";
							
							if (BusinessValidator.getBaseObject() != null) {
							
								if (BusinessValidator.getBaseObject().getContentOfReport() != null) {
									if (BusinessValidator
											.getBaseObject()
											.getContentOfReport()
											.equals(
													BaseBusinessObject.ContentOfReport.BALANCE_SHEET)) {
										titleMessage += "Balance Sheet ";
									}
				
									else if (BusinessValidator
											.getBaseObject()
											.getContentOfReport()
											.equals(
													BaseBusinessObject.ContentOfReport.PROFIT_AND_LOSS)) {
										titleMessage += "Profit and Loss ";
									}
				
									else
										titleMessage += BusinessValidator.getBaseObject()
												.getContentOfReport();
								} else if (Starter.complianceOrCostAuditReport ==
										Starter.ComplianceOrCostAuditReport.valueOf("COMPLIANCE_REPORT")) {
				
										titleMessage += " Compliance Report ";
				
								} else if (Starter.complianceOrCostAuditReport == 
										Starter.ComplianceOrCostAuditReport.valueOf("COST_AUDIT_REPORT")) {
				
										titleMessage += " Cost Audit Report ";
										
								}
				
								titleMessage += " document of ";
				
								if (BusinessValidator.getBaseObject().getItems().get(
										"NameOfCompany") != null) {
				
									String nameOfCompany = BusinessValidator.getBaseObject()
											.getItems().get("NameOfCompany").get(0)
											.getElementValue();
				
									titleMessage += nameOfCompany
											+ ".";
				
								}
							}
							
							JOptionPane.showMessageDialog(MainFrame.this, titleMessage);
						} else {
							JOptionPane.showMessageDialog(MainFrame.this, "Processing Error ");
						}
						
					} 
					
					
				}
				catch(Exception e){
					
					e.printStackTrace();
				
				}
				 
		} else {

			 System.out.println("v2 call");
					 
			// V2 path: prepares data files, converts the base object to the prescrutiny DTO and
			// calls the service. The outcome is read from XBRLCARResponseProcessor's static
			// fields, not from the returned object.
			PrescrutinyServiceCARV2 precService = new PrescrutinyServiceCARV2();        		
			    		
			BaseBusinessObject baseObj = BusinessValidator.getBaseObject();
			Prescrutiny.prepareDataFilesForWebService();
			BaseBusinessObjectForPrescrutinyDto baseObjForPre = Prescrutiny.getBaseBusinessForPrescrutiny(baseObj);
			System.out.println("Presc1");
			XBRLCARResponseDTO resDto = precService.serviceXBRLTool(baseObjForPre);
			System.out.println("ResDto-"+resDto);
			// Starts at 2 so that, with a null response, neither the success (1) nor the
			// error-list (0) branch can match.
			short flag = 2;
			if (resDto != null) {
				flag = XBRLCARResponseProcessor.evFlag;
			}
			System.out.println("flag-"+flag);
			// errorList now refers to the processor's list, which showPrescrutinyMessage receives
			// below.
			errorList = XBRLCARResponseProcessor.getErrorList();
					
			// Branch order: a connection failure is reported first, then success for flag 1, then
			// the error list for flag 0 with at least one entry. Anything else is a service error
			// when procError is set, otherwise a processing error.
			if (XBRLCARResponseProcessor.conFail) {
						
				JOptionPane.showMessageDialog(MainFrame.this, "Issue in net connectivity. Please check your connection.", "MCA21 XBRL Validation Tool", JOptionPane.INFORMATION_MESSAGE);
	
			} else if (flag == 1) {
			
				// Example: for a cost audit report of company X the text is "No Prescrutiny errors
				// occured in  Cost Audit Report X. has been successfully Prescrutinized".
				String titleMessage = "No Prescrutiny errors occured in ";
				if (Starter.complianceOrCostAuditReport == Starter.ComplianceOrCostAuditReport.valueOf("COST_AUDIT_REPORT")) {
		
					titleMessage += " Cost Audit Report ";
					
				}
				if (Starter.complianceOrCostAuditReport == Starter.ComplianceOrCostAuditReport.valueOf("COMPLIANCE_REPORT")) {
					
					titleMessage += " Compliance Report ";
					
				}
				
				if (BusinessValidator.getBaseObject().getItems().get("NameOfCompany") != null) {
				
					String nameOfCompany = BusinessValidator.getBaseObject().getItems().get("NameOfCompany").get(0).getElementValue();
		
					titleMessage += nameOfCompany + ".";
				
				}
			
				titleMessage += " has been successfully Prescrutinized";
				
				JOptionPane.showMessageDialog(MainFrame.this, titleMessage);
		
			} else if(flag == 0 && (errorList != null && errorList.size() > 0)) {
				
                try {
                	showPrescrutinyMessage(errorList);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else {
		
			   if (XBRLCARResponseProcessor.procError) {
				   
				 JOptionPane.showMessageDialog(MainFrame.this, "Prescrutiny Service Error ");
			
			   } else {
			     JOptionPane.showMessageDialog(MainFrame.this, "Processing Error ");
			   }
					
		   	}
		}		

	}
    }
    
    
    
 /**
  * Exports the loaded instance to a PDF at a path the user picks.
  */
 public class PDFActionListener implements ActionListener {

	public void actionPerformed(ActionEvent arg0) {

		JFileChooser fc = new JFileChooser();

		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

		int retval = fc.showSaveDialog(MainFrame.this);

		// Asks before overwriting when the chosen name, or that name with ".pdf" appended, already
		// exists; answering No aborts.
		if (fc.getSelectedFile() != null
				&& (fc.getSelectedFile().exists()
				|| (new File(fc.getSelectedFile().getAbsolutePath() + ".pdf"))
						.exists())) {
			
			retval = JOptionPane.showConfirmDialog(MainFrame.this,
					"File already exists , Overwrite ?",
					"MCA21 XBRL Validation Tool", JOptionPane.YES_NO_OPTION);

			if (retval == JOptionPane.NO_OPTION) {
				return;
			}

		}

		// JFileChooser.OPEN_DIALOG, APPROVE_OPTION and JOptionPane.YES_OPTION are all 0. Export
		// therefore proceeds after an approved save dialog or a Yes to the overwrite question.
		if (retval == JFileChooser.OPEN_DIALOG) {
			File outputPDF = fc.getSelectedFile();
			// The extension check ignores case, so "out.PDF" is kept as is and "out" becomes
			// "out.pdf".
			if (!outputPDF.getName().toUpperCase().endsWith(".PDF")) {
				outputPDF = new File(outputPDF.getAbsolutePath() + ".pdf");
			}

			DebugUtils.sysout(outputPDF);

			String title = getTitle();

			try {

				String pdfTitle = title
						+ "- PDF generation in progress...";

				setTitle(pdfTitle);

				String instanceDoc = Starter.model.getInstanceDoc()
						.getDocumentURI();

				// Generates the PDF from the instance's document URI and the taxonomy maps held on
				// Starter. On failure an error dialog is shown and the title restored.
				XBRLProcessorForPDF.runXBRL(
						instanceDoc,
						outputPDF.getCanonicalPath(),
						Starter.itemAxisDefaultMap,
						Starter.roleSimpleItems,
						Starter.presRolesHypercubes,
						Starter.selectedTaxonomy,
				Starter.getDefProcessor().getTableAxisFreezedMap()

				);

			} catch (Exception e) {
				e.printStackTrace();

				JOptionPane.showMessageDialog(MainFrame.this,
						"Error creating PDF", "Error",
						JOptionPane.ERROR_MESSAGE);

				setTitle(title);

				return;
			}

			JOptionPane.showMessageDialog(MainFrame.this,
					"PDF Created Sucessfully ");

			setTitle(title);
			
		}
	}

}
  
 	
	/**
	 * Returns the frame to its no-document state. It clears validator and renderer state, restores
	 * the background at its packed size, and disables Close, Prescrutiny, Validate and PDF. It
	 * then resets the title and deletes "_clean" and "H<digits>" temp files; unlike the Close menu
	 * path, it keeps demo.html and check.html.
	 */
	public void cleanMainFrame() {

		BusinessValidator.clear();
		
		if (Starter.renderer.getFrame() != null) {
			
			Starter.renderer.cleanUp();

			Starter.renderer.getFrame().invalidate();

			Starter.renderer.getFrame().repaint();

		}  
			
		// setBounds takes the load window's position and size; pack below then resizes the frame
		// to the background image.
		this.setBounds(Starter.loadWindow.getBounds());

		try {

			BufferedImage iconImage = ImageIO
					.read(MainFrame.class
							.getResourceAsStream("/in/gov/welrono/gui/image/logo.png"));

			this.setIconImage(iconImage);

			BufferedImage mainImage = ImageIO
					.read(MainFrame.class
							.getResourceAsStream("/in/gov/welrono/gui/image/background.jpg"));

			Icon background = new ImageIcon(mainImage);

			backgroundLabel = new JLabel(background);

			this.add(backgroundLabel);

			this.pack();

			this.setResizable(false);


		} catch (IOException e) {

			e.printStackTrace();
	
		}


		getCloseItem().setEnabled(false);
	
		getValidationMenuItem().setEnabled(false);
	
		getValidateItem().setEnabled(false);
	
		getPdfItem().setEnabled(false);
	
		setTitle("MCA21 XBRL Validation Tool"+" - "+LoadWindow.namecodes.get(Starter.selectedTaxonomy));

		try {

			File checkFile = new File("check.as");
			checkFile.createNewFile();
			String dirPath = checkFile.getAbsolutePath();

			dirPath = dirPath.substring(0, dirPath.lastIndexOf(File.separator));

			File parentDir = new File(dirPath);

			String[] children = parentDir.list();

			if (children != null) {

				for (int i = 0; i < children.length; i++) {

					String filename = children[i];

					if (filename.contains("_clean")
							&& (filename.endsWith(".xml") == false)
							&& (filename.endsWith(".XML") == false)) {
						
						File staleFile = new File(filename);

						staleFile.delete();
					
					} else if (filename
							.matches("[H][0-9]([0-9])*")
							&& (filename.endsWith(".xml") == false)
							&& (filename.endsWith(".XML") == false)) {
						
						File staleFile = new File(filename);

						staleFile.delete();
					
					}

				}

			} 
			checkFile.delete();
		} catch (IOException ex) {

			ex.printStackTrace();
	 	
		}

	}

	
	/**
	 * Handles File > Close with the same reset as cleanMainFrame, except that its temp sweep also
	 * deletes demo.html and check.html.
	 */
	public class CloseItemActionListener implements ActionListener {

		public void actionPerformed(ActionEvent arg0) {

			BusinessValidator.clear();
			
			if (Starter.renderer.getFrame() != null) {
			
				Starter.renderer.cleanUp();

				Starter.renderer.getFrame().invalidate();

				Starter.renderer.getFrame().repaint();

			}  
				
			MainFrame.this.setBounds(Starter.loadWindow.getBounds());

			try {

				BufferedImage iconImage = ImageIO
						.read(MainFrame.class
								.getResourceAsStream("/in/gov/welrono/gui/image/logo.png"));

				MainFrame.this.setIconImage(iconImage);

				BufferedImage mainImage = ImageIO
						.read(MainFrame.class
								.getResourceAsStream("/in/gov/welrono/gui/image/background.jpg"));

				Icon background = new ImageIcon(mainImage);

				backgroundLabel = new JLabel(background);

				MainFrame.this.add(backgroundLabel);

				MainFrame.this.pack();

				MainFrame.this.setResizable(false);


			} catch (IOException e) {

				e.printStackTrace();
		
			}


			getCloseItem().setEnabled(false);
		
			getValidationMenuItem().setEnabled(false);
		
			getValidateItem().setEnabled(false);
		
			getPdfItem().setEnabled(false);
		
			setTitle("MCA21 XBRL Validation Tool"+" - "+LoadWindow.namecodes.get(Starter.selectedTaxonomy));

			try {

				File checkFile = new File("check.as");
				checkFile.createNewFile();
				String dirPath = checkFile.getAbsolutePath();

				dirPath = dirPath.substring(0, dirPath.lastIndexOf(File.separator));

				File parentDir = new File(dirPath);

				String[] children = parentDir.list();

				if (children != null) {

					for (int i = 0; i < children.length; i++) {

						String filename = children[i];

						if (filename.contains("_clean")
								&& (filename.endsWith(".xml") == false)
								&& (filename.endsWith(".XML") == false)) {
							
							File staleFile = new File(filename);

							staleFile.delete();
						
						} else if (filename
								.matches("[H][0-9]([0-9])*")
								&& (filename.endsWith(".xml") == false)
								&& (filename.endsWith(".XML") == false)) {
							
							File staleFile = new File(filename);

							staleFile.delete();
						
						} else if (filename.equalsIgnoreCase("demo.html")
								&& (filename.endsWith(".xml") == false)
								&& (filename.endsWith(".XML") == false)) {
							
							File staleFile = new File(filename);

							staleFile.delete();
						
						} else if (filename
								.equalsIgnoreCase("check.html")
								&& (filename.endsWith(".xml") == false)
								&& (filename.endsWith(".XML") == false)) {
							
							File staleFile = new File(filename);

							staleFile.delete();
						
						}
					}
				}
				checkFile.delete();
			} catch (IOException ex) {
				ex.printStackTrace();
			}

		}

	}

	/**
	 * Empty WindowListener methods exist only to satisfy the interface.
	 */
	public void windowActivated(WindowEvent e) {
		
	}

	/**
	 * Runs the same sweep as Exit and ends the JVM with status 0 when the frame is closed.
	 */
	public void windowClosed(WindowEvent e) {
		
		try {

			File checkFile = new File("check.as");
	
			checkFile.createNewFile();
	
			String dirPath = checkFile.getAbsolutePath();

			dirPath = dirPath.substring(0, dirPath.lastIndexOf(File.separator));

			File parentDir = new File(dirPath);

			String[] children = parentDir.list();

			if (children != null) {
			
				for (int i = 0; i < children.length; i++) {
			
					String filename = children[i];
			
					if (filename.contains("_clean")
							&& (filename.endsWith(".xml") == false)
							&& (filename.endsWith(".XML") == false)) {
						
						File staleFile = new File(filename);
			
						staleFile.delete();
					
					} else if (filename
							.matches("[H][0-9]([0-9])*")
							&& (filename.endsWith(".xml") == false)
							&& (filename.endsWith(".XML") == false)) {
						
						File staleFile = new File(filename);
	
						staleFile.delete();
					
					} else if (filename.equalsIgnoreCase("demo.html")
							&& (filename.endsWith(".xml") == false)
							&& (filename.endsWith(".XML") == false)) {
						
						File staleFile = new File(filename);

						staleFile.delete();
					
					} else if (filename
							.equalsIgnoreCase("check.html")
							&& (filename.endsWith(".xml") == false)
							&& (filename.endsWith(".XML") == false)) {
						
						
						File staleFile = new File(filename);

						staleFile.delete();
					
					}

				}
			
			}
			
			checkFile.delete();
			
		} catch (IOException ex) {
			
			ex.printStackTrace();
		
		}

		System.exit(0);

	}

	/**
	 * Runs the Exit menu's sweep without asking for confirmation; closing the window always ends
	 * the JVM with status 0.
	 */
	public void windowClosing(WindowEvent e) {

		try {

			File checkFile = new File("check.as");
			
			checkFile.createNewFile();
			
			String dirPath = checkFile.getAbsolutePath();

			dirPath = dirPath.substring(0, dirPath.lastIndexOf(File.separator));

			File parentDir = new File(dirPath);

			String[] children = parentDir.list();

			if (children != null) {

				for (int i = 0; i < children.length; i++) {

					String filename = children[i];

					if (filename.contains("_clean")
							&& (filename.endsWith(".xml") == false)
							&& (filename.endsWith(".XML") == false)) {
						
						File staleFile = new File(filename);

						staleFile.delete();
					
					} else if (filename
							.matches("[H][0-9]([0-9])*")
							&& (filename.endsWith(".xml") == false)
							&& (filename.endsWith(".XML") == false)) {
						
						File staleFile = new File(filename);

						staleFile.delete();
					
					} else if (filename.equalsIgnoreCase("demo.html")
							&& (filename.endsWith(".xml") == false)
							&& (filename.endsWith(".XML") == false)) {
						
						File staleFile = new File(filename);

						staleFile.delete();
					
					} else if (filename
							.equalsIgnoreCase("check.html")
							&& (filename.endsWith(".xml") == false)
							&& (filename.endsWith(".XML") == false)) {
						
						
						File staleFile = new File(filename);

						staleFile.delete();
					
					}

				}

			} 
			
			checkFile.delete();
		
		} catch (IOException ex) {
			
			ex.printStackTrace();
		
		}
		
		System.exit(0);

	}

	public void windowDeactivated(WindowEvent e) {

	}

	public void windowDeiconified(WindowEvent e) {

	}

	public void windowIconified(WindowEvent e) {

	}

	public void windowOpened(WindowEvent e) {

	}

}
