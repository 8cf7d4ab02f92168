/*
 * Shows a small, fixed-size window for editing the HTTP proxy host, port, user name and password
 * that are kept as JVM system properties. The constructor fills each field from its current
 * http.proxy* property, lays the label/field pairs out in a four-row grid with DONE below it, and
 * makes the frame visible at once. Pressing DONE writes the trimmed field values back to the same
 * properties and disposes the window, so code that reads those properties afterwards sees the new
 * values.
 */
package in.gov.welrono.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ProxyFrame extends JFrame {

	private ProxySettings objProxySettings = new ProxySettings();

	JTextField proxyPortTextField = new JTextField();
	JLabel proxyPortLabel = new JLabel("Proxy Port: ");
	/**
	 * Declared as JTextField but built as JPasswordField, so typing is masked while setText and
	 * getText still work.
	 */
	JTextField proxyPasswordTextField = new JPasswordField();
	JLabel proxyPasswordLabel = new JLabel("Password ");
	JTextField proxyDNSTextField = new JTextField();
	JLabel proxyDNSLabel = new JLabel("Proxy Host: ");
	JTextField proxyUserTextField = new JTextField();
	JLabel proxyUserLabel = new JLabel("User Name: ");
	JButton button = new JButton("DONE");

	public ProxyFrame() {

		this.setSize(500, 150);
		this.setTitle("Proxy Settings");
		
		// Closing from the title bar disposes the frame without writing anything back to the
		// properties.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		button.addActionListener(new ButtonActionListener());
		button.setSize(25, 10);
		proxyPortLabel.setLabelFor(proxyPortTextField);
		proxyPasswordLabel.setLabelFor(proxyPasswordTextField);
		proxyDNSLabel.setLabelFor(proxyDNSTextField);
		proxyUserLabel.setLabelFor(proxyUserTextField);
		Container content = getContentPane();

		JPanel proxyPanel = new JPanel();
		GridBagLayout gl = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();

		// Each row uses 5-pixel insets; labels get no extra width, while text fields get 150
		// pixels of padding.
		gc.ipadx = 50;
		gc.ipady = 0;
		gc.insets = new Insets(5, 5, 5, 5);
		gc.fill = GridBagConstraints.HORIZONTAL;

		proxyPanel.setLayout(gl);

		/** Proxy Host */
		proxyDNSTextField.setText((String) System.getProperties().get(
				"http.proxyHost"));
		System.out.println((String) System.getProperties().get("http.proxyHost"));
		// If a property is unset, get returns null and setText(null) leaves the field empty; this
		// holds for all four rows.
		gc.gridx = 0;
		gc.gridy = 0;
		gc.ipadx = 0;
		proxyPanel.add(proxyDNSLabel, gc);
		gc.gridx = 1;
		gc.ipadx = 150;
		proxyPanel.add(proxyDNSTextField, gc);
		proxyDNSTextField.setSize(250, 20);

		/** Proxy Port */
		proxyPortTextField.setText((String) System.getProperties().get(
				"http.proxyPort"));
		gc.gridx = 0;
		gc.gridy = 1;
		gc.ipadx = 0;
		proxyPanel.add(proxyPortLabel, gc);
		gc.gridx = 1;
		gc.ipadx = 150;
		proxyPanel.add(proxyPortTextField, gc);
		proxyPortTextField.setSize(250, 20);

		/** User Name */
		proxyUserTextField.setText((String) System.getProperties().get(
				"http.proxyUser"));
		gc.gridx = 0;
		gc.gridy = 2;
		gc.ipadx = 0;
		proxyPanel.add(proxyUserLabel, gc);
		gc.gridx = 1;
		gc.ipadx = 150;
		proxyPanel.add(proxyUserTextField, gc);
		proxyUserTextField.setSize(250, 20);

		/** Password */
		proxyPasswordTextField.setText((String) System.getProperties().get(
				"http.proxyPassword"));
		gc.gridx = 0;
		gc.gridy = 3;
		gc.ipadx = 0;
		proxyPanel.add(proxyPasswordLabel, gc);
		gc.gridx = 1;
		gc.ipadx = 150;
		proxyPanel.add(proxyPasswordTextField, gc);
		proxyPasswordTextField.setSize(250, 20);

		/** Button Panel */
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.add(button);

		/** Adding the components to GUI */
		content.add(proxyPanel, BorderLayout.CENTER);
		content.add(buttonPanel, BorderLayout.SOUTH);
		// pack runs after the frame is shown, replacing the 500x150 size with the layout's
		// preferred size.
		this.setResizable(false);
		this.setVisible(true);
		pack();
	}

	public ProxySettings getProxySettings() {
		return objProxySettings;
	}

	class ButtonActionListener implements ActionListener {

		/**
		 * Any text is stored as typed after trimming, including a non-numeric port; an empty field
		 * stores an empty string rather than removing the property.
		 */
		public void actionPerformed(ActionEvent e) {

			System.getProperties().put("http.proxyHost",	proxyDNSTextField.getText().trim());
			System.getProperties().put("http.proxyPort",proxyPortTextField.getText().trim());
			System.getProperties().put("http.proxyUser",	proxyUserTextField.getText().trim());
			System.getProperties().put("http.proxyPassword",	proxyPasswordTextField.getText().trim());
			System.out.println(proxyDNSTextField.getText().trim());
			System.out.println(proxyPortTextField.getText().trim());
			System.out.println(proxyUserTextField.getText().trim());
			                                                                   
			dispose();
		}
	}
}
