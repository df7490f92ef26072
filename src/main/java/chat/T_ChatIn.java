/*
 * Receives a peer's chat messages on its own thread. The constructor blocks until it has read the
 * peer's RSA public key and username from the socket, and stores both in the chat window. run then
 * turns each incoming number back into text and appends it to the window's conversation. Each
 * number is decrypted with this side's private key, its first character is dropped, and run-length
 * and BWT coding are undone before the bytes are read as UTF-8. When input ends, a non-number
 * token arrives or the thread is interrupted, run closes the scanner and the socket.
 */
package chat;

import coders.BWT;
import coders.BitRW;
import coders.RunLength;

import crypt.Key;
import crypt.RSA;

import gui.GUI_Chat;

import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class T_ChatIn extends Thread {
	private Socket connection;
	private RSA rsa;
	private Scanner entrada;
	private GUI_Chat chat;
	
	RunLength rl = new RunLength();
	BWT bwt = new BWT();
	
	public T_ChatIn (Socket connection, RSA rsa, GUI_Chat chat){
		this.connection = connection;
		this.rsa = rsa;
		this.chat = chat;
		Key pubKey = null;
		
		try{
			entrada = new Scanner(connection.getInputStream());
		}catch(Exception e){System.out.println(e);} 
		
		// the peer first sends its public key (n, e), then its username
		try {
			BigInteger n = entrada.nextBigInteger();
			BigInteger e = entrada.nextBigInteger();
			pubKey = new Key(n, e);
		}catch(Exception e){System.out.println(e);} 
		
		// If reading the key failed, pubKey is still null and the window gets null.
		chat.setPubKey(pubKey);
		// Skips the rest of the line holding e, so the next nextLine returns the username line.
		entrada.nextLine();
		chat.amiguinho = entrada.nextLine();
		chat.setTitle(chat.amiguinho);
	}
	
	public void run(){
		
		String msg;
		String ip;
		
		try{
			// The loop stops at end of stream or at the first token that is not an integer.
			while(entrada.hasNextBigInteger() && !Thread.interrupted()){ 
				
				msg = rsa.decrypt(entrada.nextBigInteger(), rsa.getPrivateKey());
				
				// drop the leading padding character
				msg = msg.substring(1, msg.length());
				
				msg = rl.decode(msg);
				// stringToBytes keeps each character's low byte, and the UTF-8 decoding then
				// rebuilds the multibyte characters.
				msg = new String(BitRW.stringToBytes(bwt.decode(msg)), StandardCharsets.UTF_8);
				
				chat.conversa.append(chat.amiguinho + ": " + msg + "\n");
				chat.conversa.setCaretPosition(chat.conversa.getDocument().getLength());
			}
		}catch(Exception e){System.out.println(e);}
		entrada.close();
		
		// The address is read before the socket is closed, so it can still be logged.
		ip = connection.getInetAddress().getHostAddress();
		try{
			if(!connection.isClosed())
				connection.close();
			System.out.println("t_sc: Conexão com " + ip + " fechada!");
		}catch(Exception e){
			System.out.println("t_sc: Erro ao fechar conexão com " + ip);
			System.out.println(e);
		}
	}
}
