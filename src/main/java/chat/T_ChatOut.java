/*
 * Sends this side's RSA public key and username as soon as it is constructed: n, then e, then the
 * username, one per line. This is the order T_ChatIn's constructor reads them in. It also holds
 * the peer's public key once a caller sets it.
 */
package chat;

import crypt.Key;
import crypt.RSA;

import java.io.PrintStream;
import java.net.Socket;

import javax.swing.JFrame;

public class T_ChatOut extends JFrame{
	private static final long serialVersionUID = 1L;
	protected Socket connection;
	protected RSA rsa;
	protected PrintStream saida;
	/**
	 * Stays null until setPubKey is called.
	 */
	protected Key pubKey = null;
	
	public T_ChatOut(Socket connection, RSA rsa, String username) {
		this.connection = connection;
		this.rsa = rsa;
		
		try{
			saida = new PrintStream(connection.getOutputStream());
		}catch(Exception e){System.out.println(e);} 
		System.out.println("Enviando n = " + rsa.getPublicKey().getN());
		saida.println(rsa.getPublicKey().getN());
		
		System.out.println("Enviando e = " + rsa.getPublicKey().getE());
		saida.println(rsa.getPublicKey().getE());
		
		System.out.println("enviou as chaves");
		
		// The username must follow e, because the reader calls nextLine once to finish the e line
		// before it reads the name.
		saida.println(username);
		System.out.println("username enviado: " + username);
	}
	
	public void setPubKey(Key pubKey){
		this.pubKey = pubKey;
	}
	
	public Key getPubKey(){
		return pubKey;
	}
}
