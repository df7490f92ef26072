/*
 * Asks for a user name and a local port in a modal dialog and keeps them in public fields for the
 * caller to read. The constructor builds the form and shows it, blocking until Save disposes the
 * dialog or Cancel ends the process.
 */
package gui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.ServerSocket;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DialogInit extends JDialog implements ActionListener{
	private static final long serialVersionUID = 1L;
	JPanel panel = new JPanel();
	JLabel lName = new JLabel("User name: ");
	JLabel lPorta = new JLabel("Door of this computer: ");
	
	JTextField tfName  = new JTextField(11);
	JTextField tfPorta  = new JTextField(4);
	JButton bSave = new JButton("Save");
	JButton bCancel = new JButton("Cancel");
	public String userName = null;
	public String port = null;
	
	public DialogInit (JFrame frame){
		super(frame, true);
		this.setSize(250,110);
		this.setLocationRelativeTo(null);
		// Closing from the title bar does nothing, so the dialog can only end through Save or
		// Cancel.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		panel.setLayout(new FlowLayout());
		panel.add(lName);
		panel.add(tfName);
		panel.add(lPorta);
		panel.add(tfPorta);
		panel.add(bSave);
		panel.add(bCancel);
		this.add(panel);
		
		bSave.addActionListener(this);
		bSave.setActionCommand("save");
		bCancel.addActionListener(this);
		bCancel.setActionCommand("cancel");
		// Since the dialog is modal, this call returns only after the dialog is disposed, so the
		// fields are filled when the constructor finishes.
		this.setVisible(true);

	}
	public void actionPerformed(ActionEvent e) {
		if("save".equals(e.getActionCommand())){
			try{
				// Check that the port is free on this machine
				ServerSocket testPort = new ServerSocket(Integer.parseInt(tfPorta.getText()));
				testPort.close();
				userName = tfName.getText();
				port = tfPorta.getText();
				this.dispose();
				}
			catch(Exception e2){
				JOptionPane.showMessageDialog(this, "Numero da porta inv\u00e1lido.", "Erro", JOptionPane.ERROR_MESSAGE);
			}
		}
		else //cancel
			System.exit(0);
	}
	public void main(){
	}

}
