/*
 * Shows a window where the user enters a remote IP and port, then connects and starts the chat. A
 * click checks the port and calls startChat. startChat builds an RSA object, connects a socket,
 * and puts a GUI_Chat for sending and a started T_ChatIn for receiving on that socket. Any failure
 * comes back as a message box. The user name and port are read from Main.dialog when the frame is
 * built, so that dialog must have been saved first.
 */
package gui;

import chat.T_ChatIn;

import clientServer.Main;

import crypt.RSA;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

public class GUI_MkCall extends JFrame implements ActionListener{
	private static final long serialVersionUID = 1L;
	JTextField ip  = new JTextField(11);
	JTextField porta  = new JTextField(4);
	JButton button = new JButton("Connect");
	
	String username = Main.dialog.userName;
	/**
	 * Integer.parseInt throws if the dialog's port is still null, so building this frame fails
	 * unless Save completed.
	 */
	int port = Integer.parseInt(Main.dialog.port);
	
	public GUI_MkCall(){
		super("Chat");
		JPanel panel = new JPanel();
		
		panel.setLayout(new FlowLayout());
		panel.add(new JLabel("IP: "));
		
		ip.setColumns(10);
		panel.add(ip);
		
		panel.add(new JLabel("Porta: "));
		panel.add(porta);
		
		button.setSize(20, 10);
		button.addActionListener(this);
		this.add(panel);
		this.add(button);
		this.setLayout(new FlowLayout());

		this.setSize(300, 95);
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setLocationRelativeTo(null);
	}
	
	public void actionPerformed(ActionEvent e) {

		boolean valid = true;
		
		try{
			int p = Integer.parseInt(porta.getText());
			// Out-of-range numbers are thrown into the same catch, so they show the same error as
			// text that is not a number.
			if (p<0 || p>65535) throw new Exception();
		}		
		catch (Exception e2) {
			valid=false;
			JOptionPane.showMessageDialog(this, "Numero da porta inv\u00e1lido.", "Erro", JOptionPane.ERROR_MESSAGE);
		}
		if(valid){
			try{
				startChat(ip.getText(),porta.getText());
			}
			
			catch(Exception e2){
				JOptionPane.showMessageDialog(this, e2, "Erro", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Builds a formatter with blanks as placeholders. If the mask is rejected, the error is
	 * printed and a formatter without a mask is returned.
	 */
	public static MaskFormatter mask(String mask) {
		MaskFormatter f_mask = new MaskFormatter();
		try {
			f_mask.setMask(mask);
			f_mask.setPlaceholderCharacter(' ');
		} 
		catch (Exception e) {
			System.out.println(e);
		}

		return f_mask;

	}
	
	public  void startChat(String ip, String porta) throws Exception{
		try{
			System.out.println(porta);
			int p = Integer.parseInt(porta);
			if (p<0 || p>65535){
				throw new IllegalArgumentException("N\ufffdmero de porta inv\ufffdlida");
				}
		}
		catch (Exception e){
			throw new IllegalArgumentException(e);
		}
		
		// The RSA object is created before connecting and is passed to both the sending and
		// receiving sides.
		RSA rsa = new RSA(2048);
		Socket connection = null;
				
		try{


			connection = new Socket(ip, Integer.parseInt(porta));
			
			GUI_Chat chat = new GUI_Chat(username, connection, rsa);
			T_ChatIn cin= new T_ChatIn(connection, rsa, chat);
			cin.start();
			chat.setVisible(true);
			
			System.out.println("t_c: Conexao com o server " + ip +" na porta "+ porta+" estabelecida");
							
		}
	
		catch (Exception e){
			// The socket is closed here so that a connection does not stay open when the chat
			// window or the reader cannot be created.
			if (connection != null){
				try{ connection.close(); }catch(Exception e2){System.out.println(e2);}
			}
			throw new Exception("Erro ao tentar conectar com o server " + ip +" na porta "+ porta);
		}
	}

}
