/*
 * Builds a help pane on the event thread and checks that the text of its first editor pane
 * contains three expected words.
 */
package arno.dicegame;

import static org.junit.Assert.assertTrue;

import arno.dicegame.help.HelpPane;

import javax.swing.JEditorPane;

import org.junit.Test;

public class HelpPaneTest extends GameTest {

	@Test
	public void helpShowsTheRulesFromItsResource() throws Throwable {
		onEdt(() -> {
			String text = find(new HelpPane().getContentPane(), JEditorPane.class).get(0).getText();
			assertTrue(text.contains("Brelan"));
			assertTrue(text.contains("BONUS"));
			assertTrue(text.contains("lancer"));
		});
	}
}
