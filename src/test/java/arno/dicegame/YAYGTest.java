/*
 * Builds the main frame and checks its title and its menu bar, menu by menu and item by item.
 */
package arno.dicegame;

import static org.junit.Assert.assertEquals;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.Test;

public class YAYGTest extends GameTest {

	@Test
	public void frameHasItsFourMenusAndTheirItems() throws Throwable {
		onEdt(() -> game = new YAYG());
		assertEquals("YAYG \" Yet Another Yams Game\"", game.getTitle());
		// In each row, the first entry is the menu title and the rest are its item texts in order.
		String[][] menus = {{"Jeu", "Nouveau jeu...", "Quitter"}, {"Options", "Joueurs..."},
				{"Scores", "Meilleurs scores..."}, {"?", "Aide...", "A propos..."}};
		JMenuBar bar = game.getJMenuBar();
		assertEquals(menus.length, bar.getMenuCount());
		for (int m = 0; m < menus.length; m++) {
			JMenu menu = bar.getMenu(m);
			assertEquals(menus[m][0], menu.getText());
			// The item count must match exactly, so an extra or missing item fails as well as a
			// renamed one.
			assertEquals(menus[m].length - 1, menu.getItemCount());
			for (int i = 1; i < menus[m].length; i++)
				assertEquals(menus[m][i], menu.getItem(i - 1).getText());
		}
	}
}
