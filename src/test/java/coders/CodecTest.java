package coders;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

public class CodecTest {
	
	// the chain of GUI_Chat (BWT, then run-length) and its reverse in T_ChatIn
	@Test
	public void roundTripGivesTheTextBack() throws Exception {
		String text = "Ola, tudo bem? Vamos testar uma mensagem comprida no chat. ".repeat(4);
		// short; exactly 128 characters; about 200 with a rotation index below 128; a run of 300;
		// over 16384 characters with the original rotation sorted last
		String numbers = "~" + IntStream.range(0, 4000).mapToObj(Integer::toString).collect(Collectors.joining(" "));
		for (String s : new String[]{"huhuahuaauhuaha", text.substring(0, 128), text.substring(0, 200), "u".repeat(300), numbers}){
			String coded = new RunLength().code(new BWT().code(s));
			assertEquals(s, new BWT().decode(new RunLength().decode(coded)));
		}
	}
}
