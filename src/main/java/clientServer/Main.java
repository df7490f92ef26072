/*
 * Opens the start dialog, then starts the listener for incoming calls and shows the outgoing-call
 * window.
 */
package clientServer;

import gui.DialogInit;
import gui.GUI_MkCall;

import javax.swing.JFrame;

public class Main extends JFrame{
	private static final long serialVersionUID = 1L;
	public static DialogInit dialog;
	
	public Main(){
		// Must run before WaitCall is built, because WaitCall's field initializers read
		// Main.dialog.
		dialog = new DialogInit(this);
	}
	public static void main(String[] args) {
		new Main();
		
		GUI_MkCall make = new GUI_MkCall();
		WaitCall wait = new WaitCall();
		wait.start();
		make.setVisible(true);
				
	}
}
