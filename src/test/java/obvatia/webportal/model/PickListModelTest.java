package obvatia.webportal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import obvatia.bl.customer.Department;
import obvatia.newprintingengine.ReportEngineNew;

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

	@Test
	public void chosenItemsGoToTheReportAsAList() {
		PickListModel<Department> model = model();
		model.getDualListModel().getTarget().add(model.getDualListModel().getSource().remove(1));
		ReportEngineNew ren = new ReportEngineNew("x.rpt");
		model.fillReportParameters(ren, "all", "list");
		assertEquals("false", ren.getParameters().get("all"));
		assertEquals("2", ren.getParameters().get("list"));
		model.getDualListModel().getTarget().add(model.getDualListModel().getSource().remove(0));
		model.fillReportParametersAddDummyParameter(ren, "all", "list");
		assertEquals("true", ren.getParameters().get("all"));
		assertEquals("-1", ren.getParameters().get("list"));
	}
}
