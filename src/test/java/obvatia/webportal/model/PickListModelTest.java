/*
 * Checks how PickListModel reads an empty selection of two departments. With the default of all,
 * choosing nothing means every item and the text All. After setDefaultAll(false), choosing nothing
 * means none and the text is empty.
 */
package obvatia.webportal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import obvatia.bl.customer.Department;

import java.util.Arrays;

import org.junit.Test;

public class PickListModelTest {

	private static PickListModel<Department> model() {
		Department a = new Department(), b = new Department();
		a.setID(1);
		b.setID(2);
		PickListModel<Department> model = new PickListModel<>();
		model.initialize(Arrays.asList(a, b));
		return model;
	}

	@Test
	public void nothingChosenMeansAllUnlessAllMustBeChosen() {
		PickListModel<Department> model = model();
		assertTrue(model.isAllSelected());
		assertEquals("All", model.getSelectedDataStr());
		model.setDefaultAll(false);
		assertFalse(model.isAllSelected());
		assertEquals("", model.getSelectedDataStr());
	}
}
