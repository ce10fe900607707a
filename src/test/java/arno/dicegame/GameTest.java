package arno.dicegame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * What the game's tests share: saved files in a temporary folder, Swing work on the event thread,
 * and a game started from Jeu > Nouveau jeu... as a player starts it.
 */
public abstract class GameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	YAYG game;

	@Before
	public void saveInTemporaryFolder() {
		System.setProperty("yayg.dir", folder.getRoot().getPath());
	}

	static void onEdt(Runnable r) throws Throwable {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * Builds the game's frame, opens Jeu > Nouveau jeu..., sets the dialog up and presses OK.
	 */
	void newGame(Consumer<GameSetupPanel> setup) throws Throwable {
		onEdt(() -> game = new YAYG());
		GameSetupPanel dialog = openSetup();
		onEdt(() -> {
			setup.accept(dialog);
			button(dialog, "OK").doClick();
		});
		onEdt(() -> {});
	}

	/**
	 * Opens Jeu > Nouveau jeu... and waits for its dialog.
	 */
	GameSetupPanel openSetup() throws InterruptedException {
		SwingUtilities.invokeLater(() -> game.getJMenuBar().getMenu(0).getItem(0).doClick());
		return waitForWindow(GameSetupPanel.class);
	}

	static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 1500; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(find((Container) c, type));
		}
		return found;
	}

	static AbstractButton button(Container root, String text) {
		for (AbstractButton b : find(root, AbstractButton.class))
			if (text.equals(b.getText())) return b;
		throw new AssertionError("no button " + text);
	}
}
