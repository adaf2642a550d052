package torlevan.views;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The order in which the Web View's table shows the rows of a search.
 */
public class MainViewTest {

	@Test
	public void sorterKeepsTheEngineRanking() {
		Object[] rows = new Object[20];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Object[] { "http://www.eclipse.org/" + i };
		}
		Object[] sorted = rows.clone();
		new MainView.NameSorter().sort(null, sorted);
		assertArrayEquals(rows, sorted);
	}
}
