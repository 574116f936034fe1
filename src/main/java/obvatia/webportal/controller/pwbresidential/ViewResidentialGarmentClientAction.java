/*
 * View-scoped page bean for a client's residential garment view: on creation it takes the selected
 * tab from the flash "client.tab" key, and on leaving it puts the client's ID into flash before
 * going back to the previous page.
 */
package obvatia.webportal.controller.pwbresidential;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.util.Utils;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
@AbsMainPage("/pages/pwbresidential/client/client")
public class ViewResidentialGarmentClientAction extends ViewResidentialGarmentAction {

	@PostConstruct
	public void init() {
		tab = Utils.getToSetFlashAttribute("client.tab");
	}

	@Override
	public void navigateToPreviousPage() {
		// With no client loaded, navigation still happens, but no client ID is put into flash.
		if (client!=null) {
			Faces.setFlashAttribute("client", client.getID());
			Utils.getToSetFlashAttribute("client.tab");
		}
		UtilsController.navigateFromPage(backPage);
	}

}
