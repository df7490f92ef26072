/*
 * Sends chat messages typed into a window. Each message is echoed locally, coded with BWT and then
 * run-length coding, prefixed with a control character, RSA-encrypted and printed to the output
 * stream inherited from T_ChatOut. The conversation area is public so that other code can append
 * to it. The grey line at the bottom shows the compression ratio of the last message.
 */
package gui;

import chat.T_ChatOut;

import coders.BWT;
import coders.BitRW;
import coders.RunLength;

import crypt.RSA;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class GUI_Chat extends T_ChatOut implements ActionListener{
	private static final long serialVersionUID = 1L;
	final int W = 25;
	public JTextArea conversa = new JTextArea(12, W);
	JScrollPane sp1 = new JScrollPane(conversa);
	
	JPanel msgpanel = new JPanel();
	JTextArea msgm = new JTextArea(5, W-7);
	JButton enviar = new JButton("Enviar");
	JScrollPane sp2 = new JScrollPane(msgm);
	
	JTextArea log  = new JTextArea(1, W);
	
	RunLength rl = new RunLength();
	BWT bwt = new BWT();
	
	public String amiguinho = "amigx";
	
	public GUI_Chat(String username, Socket connectionSend, RSA rsa) {
		super(connectionSend, rsa, username);
		
		this.setLayout(new FlowLayout());
	
		this.setSize(300, 335);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setResizable(false);
		

		this.setLocationRelativeTo(null);

		
		conversa.setEditable(false);
		conversa.setLineWrap(true);
		conversa.setText("Conversa iniciada.\n\n");
		this.add(sp1);
		
			
		msgm.setLineWrap(true);
		msgpanel.setLayout(new BorderLayout());
		msgpanel.add(sp2, BorderLayout.WEST);
		
		enviar.addActionListener(this);
		msgpanel.add(enviar, BorderLayout.EAST);
		this.add(msgpanel);
		
		log.setEditable(false);
		log.setFont(new Font("Verdana", Font.ITALIC, 11));
		log.setForeground(Color.GRAY);
		log.setText("Taxa de compress\u00e3o = ...");
		this.add(log);
		
	}

	public void actionPerformed(ActionEvent arg0) {
		if (msgm.getText().length()!=0){
			
			int Nold = msgm.getText().length();
			String compress = msgm.getText();
						
			conversa.append("Voc\u00ea: "+compress+"\n");

			try {
				// the coders and RSA take one byte a character: the text goes as its UTF-8 bytes
				compress = bwt.code(BitRW.bytesToString(compress.getBytes(StandardCharsets.UTF_8)));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// If BWT coding throws, compress still holds the typed text, so the run-length step
			// codes that text unchanged.
			compress = rl.code(compress);
			int Nnew = compress.length(); 
			// Prefix a control character derived from the first encoded character
			char controlador = (char) ((compress.charAt(0) + 1) % 128);
			
			// The prefix never equals the first encoded character. (c+1)%128 always lies in
			// 0..127, so it can only match c when c<128, and then it gives c+1, or 0 when c is
			// 127. For example, 'a' (97) gives 'b' (98).
			compress = controlador + compress;

			saida.println(rsa.encrypt(compress, pubKey));
			
			msgm.setText(""); 
			conversa.setCaretPosition(conversa.getDocument().getLength());
						
			// This is the ratio of typed characters to encoded characters, counted after
			// run-length coding and before the prefix. For example, 10 characters coded to 8 show
			// 1.250.
			log.setText(String.format("Taxa de compress\u00e3o = %.3f", ((double) Nold / Nnew)));

		}	
	}
}
