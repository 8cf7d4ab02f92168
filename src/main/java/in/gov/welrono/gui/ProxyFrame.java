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
	JTextField targetedPortTextField = new JPasswordField();
	JLabel targetedPortLabel = new JLabel("Password ");
	JTextField proxyDNSTextField = new JTextField();
	JLabel proxyDNSLabel = new JLabel("Proxy Host: ");
	JTextField targetedDNSTextField = new JTextField();
	JLabel targetedDNSLabel = new JLabel("User Name: ");
	JButton button = new JButton("DONE");

	public ProxyFrame() {

		this.setSize(500, 150);
		this.setTitle("Proxy Settings");
		
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		button.addActionListener(new ButtonActionListener());
		button.setSize(25, 10);
		proxyPortLabel.setLabelFor(proxyPortTextField);
		targetedPortLabel.setLabelFor(targetedPortTextField);
		proxyDNSLabel.setLabelFor(proxyDNSTextField);
		targetedDNSLabel.setLabelFor(targetedDNSTextField);
		Container content = getContentPane();

		JPanel proxyPortPanel = new JPanel();
		GridBagLayout gl = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();

		gc.ipadx = 50;
		gc.ipady = 0;
		gc.insets = new Insets(5, 5, 5, 5);
		gc.fill = GridBagConstraints.HORIZONTAL;

		proxyPortPanel.setLayout(gl);

		/** Proxy Host */
		proxyDNSTextField.setText((String) System.getProperties().get(
				"http.proxyHost"));
		System.out.println((String) System.getProperties().get("http.proxyHost"));
		gc.gridx = 0;
		gc.gridy = 0;
		gc.ipadx = 0;
		proxyPortPanel.add(proxyDNSLabel, gc);
		gc.gridx = 1;
		gc.ipadx = 150;
		proxyPortPanel.add(proxyDNSTextField, gc);
		proxyDNSTextField.setSize(250, 20);

		/** Proxy Port */
		proxyPortTextField.setText((String) System.getProperties().get(
				"http.proxyPort"));
		gc.gridx = 0;
		gc.gridy = 1;
		gc.ipadx = 0;
		proxyPortPanel.add(proxyPortLabel, gc);
		gc.gridx = 1;
		gc.ipadx = 150;
		proxyPortPanel.add(proxyPortTextField, gc);
		proxyPortTextField.setSize(250, 20);

		/** User Name */
		targetedDNSTextField.setText((String) System.getProperties().get(
				"http.proxyUser"));
		gc.gridx = 0;
		gc.gridy = 2;
		gc.ipadx = 0;
		proxyPortPanel.add(targetedDNSLabel, gc);
		gc.gridx = 1;
		gc.ipadx = 150;
		proxyPortPanel.add(targetedDNSTextField, gc);
		targetedDNSTextField.setSize(250, 20);

		/** Password */
		targetedPortTextField.setText((String) System.getProperties().get(
				"http.proxyPassword"));
		gc.gridx = 0;
		gc.gridy = 3;
		gc.ipadx = 0;
		proxyPortPanel.add(targetedPortLabel, gc);
		gc.gridx = 1;
		gc.ipadx = 150;
		proxyPortPanel.add(targetedPortTextField, gc);
		targetedPortTextField.setSize(250, 20);

		/** Button Panel */
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.add(button);

		/** Adding the components to GUI */
		content.add(proxyPortPanel, BorderLayout.CENTER);
		content.add(buttonPanel, BorderLayout.SOUTH);
		this.setResizable(false);
		this.setVisible(true);
		pack();
	}

	public ProxySettings getProxySettings() {
		return objProxySettings;
	}

	class ButtonActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			System.getProperties().put("http.proxyHost",	proxyDNSTextField.getText().trim());
			System.getProperties().put("http.proxyPort",proxyPortTextField.getText().trim());
			System.getProperties().put("http.proxyUser",	targetedDNSTextField.getText().trim());
			System.getProperties().put("http.proxyPassword",	targetedPortTextField.getText().trim());
			System.out.println(proxyDNSTextField.getText().trim());
			System.out.println(proxyPortTextField.getText().trim());
			System.out.println(targetedDNSTextField.getText().trim());
			                                                                   
			dispose();
		}
	}
}
