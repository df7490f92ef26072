/*
 * Runs the chat program end to end through its windows. fillDialog starts Main on its own thread,
 * fills the first dialog with a name and a free port, presses Save and joins Main; the static port
 * it stores is what the message test connects to. Each test then drives the windows only through
 * Swing components on the event thread and polls the window list or the conversation text until
 * the expected state appears.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clientServer.Main;
import clientServer.WaitCall;

import java.awt.Window;
import java.net.ServerSocket;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class ChatTest {
	static String port;
	
	// as Main starts: the user fills the dialog with a name and a free port and presses Save
	@BeforeAll
	public static void fillDialog() throws Exception {
		port = freePort();
		// Main is built off the test thread so the dialog can be found and filled meanwhile; join
		// then waits for that construction to end.
		Thread main = new Thread(Main::new);
		main.start();
		DialogInit dialog = (DialogInit) find(w -> w instanceof DialogInit && w.isShowing());
		// invokeAndWait runs the edits and the click on the Swing event thread and returns only
		// once they are done.
		SwingUtilities.invokeAndWait(() -> {
			dialog.tfName.setText("ana");
			dialog.tfPorta.setText(port);
			dialog.bSave.doClick();
		});
		main.join();
	}
	
	@Test
	public void messagesCrossBetweenTheTwoWindows() throws Exception {
		new WaitCall().start();
		new GUI_MkCall().startChat("127.0.0.1", port);
		// each window is titled with the user name the other side sent
		GUI_Chat caller = (GUI_Chat) find(w -> w instanceof GUI_Chat && "Server ana".equals(((GUI_Chat) w).getTitle()));
		GUI_Chat called = (GUI_Chat) find(w -> w instanceof GUI_Chat && "ana".equals(((GUI_Chat) w).getTitle()));
		// the called side's key has a modulus of at least 2048 bits
		assertTrue(caller.getPubKey().getN().bitLength() >= 2048);
		// more than 128 characters
		String longo = "Oi, tudo bem? bem bem bem. Esta mensagem tem mais de cento e vinte e oito letras, "
				+ "para ver que passa o limite de um bloco e chega inteira do outro lado.";
		send(caller, longo);
		// accented letters and characters past 255
		send(called, "Tudo \u00f3timo, obriga\u00e7\u00e3o! \u20ac");
		waitFor(called, "ana: " + longo + "\n");
		waitFor(caller, "Server ana: Tudo \u00f3timo, obriga\u00e7\u00e3o! \u20ac\n");
		// matches needs the whole log to be that one line, such as "Taxa de compressão = 1,250": a
		// dot or comma, then exactly three digits.
		assertTrue(caller.log.getText().matches("Taxa de compress\u00e3o = \\d+[.,]\\d{3}"), caller.log.getText());
	}
	
	@Test
	public void startChatThrowsForABadPortAndWhereNothingListens() throws Exception {
		GUI_MkCall make = new GUI_MkCall();
		// 65536 is one past the largest TCP port, 65535.
		assertThrows(IllegalArgumentException.class, () -> make.startChat("127.0.0.1", "65536"));
		// freePort closes its socket before returning, so nothing listens there and connecting
		// must fail.
		String closed = freePort();
		Exception e = assertThrows(Exception.class, () -> make.startChat("127.0.0.1", closed));
		assertTrue(e.getMessage().startsWith("Erro ao tentar conectar"), e.getMessage());
	}
	
	static String freePort() throws Exception {
		// Port 0 makes the system pick an unused port.
		try (ServerSocket s = new ServerSocket(0)) {
			return "" + s.getLocalPort();
		}
	}
	
	static Window find(Predicate<Window> p) throws InterruptedException {
		// 200 tries with 50 ms sleeps give about ten seconds before failing.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (p.test(w))
					return w;
			Thread.sleep(50);
		}
		throw new AssertionError("janela n\u00e3o encontrada");
	}
	
	static void send(GUI_Chat chat, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			chat.msgm.setText(text);
			chat.enviar.doClick();
		});
	}
	
	static void waitFor(GUI_Chat chat, String line) throws InterruptedException {
		for (int i = 0; i < 200 && !chat.conversa.getText().contains(line); i++)
			Thread.sleep(50);
		assertTrue(chat.conversa.getText().contains(line), chat.conversa.getText());
	}
}
