/*
 * Accepts incoming calls on the port chosen in the start dialog. For each connection it makes a
 * new 2048-bit RSA key pair, a chat window and a T_ChatIn reader thread. It keeps accepting until
 * the thread is interrupted.
 */
package clientServer;

import chat.T_ChatIn;

import crypt.RSA;

import gui.GUI_Chat;

import java.net.ServerSocket;
import java.net.Socket;

public class WaitCall extends Thread{
	
	/**
	 * Read when the object is built, so Main.dialog must already exist; parseInt throws if the
	 * port text is not a number.
	 */
	String username = Main.dialog.userName;
	int port = Integer.parseInt(Main.dialog.port);
	
	public void run(){
		ServerSocket server = null;
		Socket connection = null;
		try{
			server = new ServerSocket(port);
			System.out.println("t_s: Porta "+ port + " aberta!");
		}catch(Exception e){
			// If the port cannot be bound, the thread ends and no calls are accepted.
			System.out.println("t_s: Erro: Porta " + port + " j\ufffd utilizada");
			return;
		}
		
		while(!Thread.interrupted()){
			// Each connection gets its own key pair.
			RSA rsa = new RSA(2048);
			connection = null;
			
			try{
				connection = server.accept();
				String ip = connection.getInetAddress().getHostAddress();
				GUI_Chat chat = new GUI_Chat("Server " + username, connection, rsa);
				// This constructor blocks until the peer has sent its key and name, so the window
				// is shown only after that.
				T_ChatIn cin = new T_ChatIn(connection, rsa, chat);
				cin.start();
				
				chat.setVisible(true);
				System.out.println("t_s: Conexão com " + ip + " estabelecida com sucesso");
		
			}
			catch(Exception e){
				// If accept itself failed, connection is null and the address logged stays empty.
				String ip = "";
				if (connection != null){
					ip = connection.getInetAddress().getHostAddress();
					try{ connection.close(); }catch(Exception e2){System.out.println(e2);}
				}
				System.out.println("t_s: Falha ao conectar com " + ip);
				System.out.println(e);
			}
		}
	}
}
