/* Stand-in for the application server's database: the in-memory objects of all managers, seeded with a small demo data set at start. */
package obvatia.proxy;

import obvatia.bl.MLObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.*;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceHeaderClient;
import obvatia.bl.customer.*;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.StockCountSchedule;
import obvatia.bl.garment.*;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.*;
import obvatia.bl.pwb.ClientResident;
import obvatia.dto.pwb.DTOClientDeliveryNoteForWeb;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class DemoStore {
    private static final AtomicLong NEXT_ID = new AtomicLong(1000);
    private final List<PersistentObject> objects = new CopyOnWriteArrayList<>();
    /* the system settings of the application server, by code */
    final Map<String, Integer> systemSettings = new HashMap<>();

    /* the customers and menu groups each web user may use, by web user ID */
    private final Map<Long, List<PersistentObject>> grants = new ConcurrentHashMap<>();

    List<PersistentObject> grantedTo(long webUserID) { return grants.computeIfAbsent(webUserID, id -> new ArrayList<>()); }

    /* the flags of the residential items, by item ID */
    private final Map<Long, List<MLObject>> itemFlags = new ConcurrentHashMap<>();

    List<MLObject> flagsOf(long itemID) { return itemFlags.getOrDefault(itemID, new ArrayList<>()); }

    /* per wearer employment: [budget, spent] of its garment budget */
    final Map<Long, long[]> wearerBudgets = new ConcurrentHashMap<>();
    /* per wearer inventory line with such items in circulation: "A" customer owned, "B" lease items */
    final Map<Long, String> ownedOrLeaseInCirculation = new ConcurrentHashMap<>();

    void remove(PersistentObject po) { objects.remove(po); }

    static long nextID() { return NEXT_ID.incrementAndGet(); }

    <T extends PersistentObject> T save(T po) {
        if (po.getID() <= 0) po.setID(nextID());
        objects.remove(po);
        objects.add(po);
        return po;
    }

    <T> ArrayList<T> all(Class<T> type, Predicate<? super T> filter) {
        ArrayList<T> result = new ArrayList<>();
        for (PersistentObject po : objects) if (type.isInstance(po) && filter.test(type.cast(po))) result.add(type.cast(po));
        return result;
    }

    <T> T find(Class<T> type, Predicate<? super T> filter) {
        ArrayList<T> found = all(type, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    <T> T load(Class<T> type, long id) { return find(type, po -> ((PersistentObject) po).getID() == id); }

    DemoStore() {
        Language english = save(new Language());
        english.setCode("en");
        Plant plant = save(new Plant());
        plant.setCode("P1"); plant.setStrDescription("Main plant"); plant.setLanguage(english);
        BusinessUnit bu = save(new BusinessUnit());
        bu.setCode("BU1"); bu.setStrDescription("Laundry"); bu.setPlant(plant);
        WEBUser demo = save(new WEBUser());
        demo.setLoginName("demo"); demo.setPassword("demo"); demo.setLanguage(english); demo.setPlant(plant); demo.setAdvancedPreviewer(true);
        WEBUser newUser = save(new WEBUser());
        newUser.setLoginName("new"); newUser.setPassword("new"); newUser.setLanguage(english); newUser.setPlant(plant); newUser.setChangePasswordNextLogin(true); newUser.setAllDepartments(false);
        String[][] customers = {{"Saint Mary Hospital", "Surgery", "Maternity"}, {"Green Hill Care Home", "East wing", "West wing"}};
        for (int c = 0; c < customers.length; c++) {
            Customer customer = save(new Customer());
            customer.setNumber(100 + c); customer.setCode("C" + (c + 1)); customer.setName(customers[c][0]); customer.setDefaultBU(bu);
            long customerID = customer.getID();
            grantedTo(demo.getID()).add(customer);
            if (c == 0) grantedTo(newUser.getID()).add(customer);
            for (int d = 1; d < customers[c].length; d++) {
                Department department = save(new Department());
                department.setCode("D" + d); department.setStrDescription(customers[c][d]); department.setCustomerID(customerID); department.setActiveRooms(true);
                if (c == 0 && d == 1) newUser.getDepartments().add(department);
                CostCenter costCenter = save(new CostCenter());
                costCenter.setCode("CC" + d); costCenter.setStrDescription("Cost center " + customers[c][d]); costCenter.setCustomerID(customerID);
                DistributionPoint dp = save(new DistributionPoint());
                dp.setCode("DP" + d); dp.setStrDescription("Linen room " + customers[c][d]); dp.setCustomerID(customerID);
                DeliveryPoint delivery = save(new DeliveryPoint());
                delivery.setCode("DL" + d); delivery.setStrDescription("Dock " + customers[c][d]); delivery.setCustomerID(customerID);
                StockCountSchedule scs = save(new StockCountSchedule());
                scs.setCode("SC" + d); scs.setStrDescription("Weekly count " + customers[c][d]); scs.setCustomerID(customerID);
                InternetOrder order = save(new InternetOrder());
                order.setCustomerID(customerID); order.setStockCountScheduleID(scs.getID()); order.setDescription(scs.getStrDescription());
                order.setDeliveryDate(new java.sql.Date(System.currentTimeMillis() + 86400000L * d)); order.setOrderingDeadlineTimePast(d == 2);
                ClientResident client = save(new ClientResident());
                client.setCustomerID(customerID); client.setDepartmentID(department.getID()); client.setClientNumber(d);
                client.setName("Resident " + d + " " + customers[c][d]); client.setSearchName(client.getName().toUpperCase()); client.setAdminNumber("A" + d); client.setDepartmentRoomNo("R" + d);
            }
            WearerFunction function = save(new WearerFunction());
            function.setCode("NURSE"); function.setStrDescription("Nurse"); function.setCustomerID(customerID);
            EmblemTemplate emblem = save(new EmblemTemplate());
            emblem.setCustomerID(customerID); emblem.setDescription("Logo " + customers[c][0]);
            String[][] wearers = {{"Anna", "Smith"}, {"Ben", "Jones"}};
            for (int w = 0; w < wearers.length; w++) {
                Wearer wearer = save(new Wearer());
                wearer.setCustomer(customer); wearer.setWearerNumber(w + 1); wearer.setFirstName(wearers[w][0]);
                wearer.setFullName(wearers[w][0] + " " + wearers[w][1]); wearer.setSearchName(wearers[w][1].toUpperCase());
                WearerEmployment employment = save(new WearerEmployment());
                employment.setWearer(wearer); employment.setWearerFunction(function);
            }
        }
        ProductGroup group = save(new ProductGroup());
        group.setCode("PG1"); group.setStrDescription("Garments");
        Supplier supplier = save(new Supplier());
        supplier.setCode("S1"); supplier.setStrDescription("Garment supplier");
        supplier.setSizePdf("%PDF-1.4\n% Size chart of the garment supplier: S, M, L\n%%EOF\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        String[] products = {"Tunic", "Trousers"};
        for (int p = 0; p < products.length; p++) {
            Product product = save(new Product());
            product.setCode("G" + (p + 1)); product.setStrDescription(products[p]); product.setSupplierID(supplier.getID());
            for (String size : new String[] {"S", "M", "L"}) {
                ProductSize productSize = save(new ProductSize());
                productSize.setProductID(product.getID()); productSize.setCode(size); productSize.setStandardLength("M".equals(size));
            }
            ProductFinishingMethod fm = save(new ProductFinishingMethod());
            fm.setCode("FM1"); fm.setStrDescription("Folded"); fm.setProductID(product.getID());
        }
        int[][] stays = {{5, 20}, {5, 30}, {5, 90}};
        for (int[] s : stays) {
            Stay stay = save(new Stay());
            stay.setStayType(s[0]); stay.setStayNr(s[1]); stay.setCode("" + s[1]); stay.setStrDescription("Stay " + s[1]);
        }
        UniqueIdConfiguration uic = save(new UniqueIdConfiguration());
        uic.setLength(8); uic.setFormat(1); uic.setPackageType(5); uic.setPrimaryID(true); uic.setPrefix("R"); uic.setRangeFrom(1); uic.setRangeTo(9999999); uic.setBusinessUnit(bu);
        for (String[] w : new String[][] {{"W40", "40 degrees"}, {"W60", "60 degrees"}}) { WashingProcess process = save(new WashingProcess()); process.setCode(w[0]); process.setStrDescription(w[1]); }
        for (String[] c : new String[][] {{"BL", "Blue"}, {"WH", "White"}}) { Color color = save(new Color()); color.setCode(c[0]); color.setStrDescription(c[1]); }
        BudgetUnit budgetUnit = save(new BudgetUnit());
        budgetUnit.setCode("OCC"); budgetUnit.setStrDescription("Occupation level");
        Stay outscanned = find(Stay.class, st -> st.getStayNr() == 20);
        int label = 0;
        for (ClientResident client : all(ClientResident.class, cr -> true)) {
            DTOUniqueResidentialItemWeb item = save(new DTOUniqueResidentialItemWeb());
            item.setIdCode(String.format("R%07d", ++label)); item.setCustomerID(client.getCustomerID()); item.setClientID(client.getID());
            item.setClientName(client.getName()); item.setStayID(outscanned.getID()); item.setProductDesc("Night dress"); item.setFinishingMethodDesc("Folded");
            item.setWashingProcessDesc("40 degrees"); item.setColorDesc("Blue"); item.setPrice(12.5); item.setProductCode("N1");
            item.setLastInScanDate(obvatia.util.ABSUtil.getDatePlusDays(obvatia.util.ABSUtil.getTruncSysdate(), -label));
            item.setLastOutDate(obvatia.util.ABSUtil.getDatePlusDays(item.getLastInScanDate(), 1));
            if (label <= 2) {
                MLObject flag = save(new MLObject());
                flag.setCode("F" + label); flag.setStrDescription(label == 1 ? "Hand wash" : "Do not tumble dry");
                itemFlags.put(item.getID(), java.util.Collections.singletonList(flag));
            }
            DTOClientDeliveryNoteForWeb note = save(new DTOClientDeliveryNoteForWeb());
            note.setClientID(client.getID()); note.setNumber(5000 + label); note.setQuantity(3); note.setDeliveryDate(new java.sql.Date(System.currentTimeMillis()));
            InvoiceHeaderClient invoiceClient = save(new InvoiceHeaderClient());
            invoiceClient.setClientID(client.getID());
            InvoiceHeader invoice = save(new InvoiceHeader());
            invoice.setInvoiceNumber(9000 + label); invoice.setAmount(37.5); invoice.setInvoiceHeaderClient(invoiceClient);
        }
        Product tunic = find(Product.class, pr -> "G1".equals(pr.getCode()));
        ProductSize medium = find(ProductSize.class, ps -> ps.getProductID() == tunic.getID() && "M".equals(ps.getCode()));
        for (WearerEmployment employment : all(WearerEmployment.class, e -> e.getWearer().getWearerNumber() == 2)) {
            WearerInventory line = save(new WearerInventory());
            SizeDefinition size = new SizeDefinition(medium.getID());
            size.setCode(medium.getCode());
            line.setWearerEmploymentID(employment.getID()); line.setProduct(tunic); line.setSizeDefinition(size);
            line.setMaxInventory(4); line.setCircInventory(2); line.setChangesPerWeek(2); line.setRemark("in circulation");
            line.setDateActive(new java.sql.Date(System.currentTimeMillis() - 30 * 86400000L)); line.setDateInActive(new java.sql.Date(obvatia.util.ABSUtil.getABSMaxDate().getTime()));
            if (employment.getWearer().getCustomer().getNumber() == 100) { WorkOrder order = save(new WorkOrder()); order.setWearerInventoryID(line.getID()); }
            else ownedOrLeaseInCirculation.put(line.getID(), "A");
        }
        // wearer garments: Saint Mary keeps wearer budgets with prices per garment, Green Hill chooses garments by function
        for (Customer customer : all(Customer.class, c -> true))
            for (ProductSize productSize : all(ProductSize.class, ps -> true))
                for (ProductFinishingMethod fm : all(ProductFinishingMethod.class, f -> f.getProductID() == productSize.getProductID())) {
                    ProductListPerCustomer plpc = save(new ProductListPerCustomer());
                    plpc.setCustomerID(customer.getID()); plpc.setProductID(productSize.getProductID()); plpc.setSizeID(productSize.getID()); plpc.setFinishingMethodID(fm.getID());
                    plpc.setWearerGarmentsBudgetValue(customer.getNumber() != 100 ? 0 : productSize.getProductID() == tunic.getID() ? 15 : 12);
                    plpc.setAllowModificationsForRent(customer.getNumber() == 100);
                }
        for (WearerEmployment employment : all(WearerEmployment.class, e -> e.getWearer().getCustomer().getNumber() == 100))
            wearerBudgets.put(employment.getID(), new long[] {employment.getWearer().getWearerNumber() == 1 ? 500 : 70, 0});
        Customer greenHill = find(Customer.class, c -> c.getNumber() == 101);
        greenHill.getCustomerInternetOptions().setGarmentsUseFunctions(true);
        WearerFunction nurse = find(WearerFunction.class, f -> f.getCustomerID() == greenHill.getID());
        for (Product product : all(Product.class, pr -> true)) {
            StandardInventory standard = save(new StandardInventory());
            standard.setWearerFunctionID(nurse.getID()); standard.setProductID(product.getID());
            standard.setChangesPerWeek(product == tunic ? 2 : 3); standard.setPutInUse(product == tunic ? 5 : 7);
            nurse.getDefaultInventories().add(standard);
        }
        SupplierProduct supplierProduct = save(new SupplierProduct());
        supplierProduct.setProductID(tunic.getID()); supplierProduct.setSupplierProductCode("SUP-T1"); supplierProduct.setSupplierProductDescription("Tunic poly-cotton");
        String[][] modifications = {{"SLEEVES", "Short sleeves", "Long sleeves"}, {"NAME", "Name tape"}};
        for (int m = 0; m < modifications.length; m++) {
            ProductModificationGroup modificationGroup = save(new ProductModificationGroup());
            modificationGroup.setProductID(tunic.getID()); modificationGroup.setSequenceNumber(m + 1); modificationGroup.setCode(modifications[m][0]);
            for (int i = 1; i < modifications[m].length; i++) {
                Modification modification = save(new Modification());
                modification.setProductID(tunic.getID()); modification.setSequence(m + 1); modification.setCode("M" + m + i); modification.setStrDescription(modifications[m][i]);
            }
        }
        for (DistributionPoint dp : all(DistributionPoint.class, d -> true))
            for (Product product : all(Product.class, pr -> true)) {
                ProductListPerDistrPoint plpd = save(new ProductListPerDistrPoint());
                plpd.setDistributionPointID(dp.getID()); plpd.setProduct(product); plpd.setPlannedDelQtyCurrentYear(520); plpd.setNormStock(20);
                plpd.setStandardQty(new int[] {10, 10, 10, 10, 10, 0, 0});
            }
        String[][] menu = {{"Cost information", "/pages/costinfo/patientdaysentry", "Patient days per month", "/pages/costinfo/patientdaysperweek", "Patient days per week",
                "/pages/costinfo/patientdaysperperiod", "Patient days per period", "/pages/costinfo/patiententry", "Patients per month", "/pages/costinfo/patientperweek", "Patients per week",
                "/pages/costinfo/patientperperiod", "Patients per period", "/pages/costinfo/occupationlevelentryperperiodform", "Occupation levels", "/pages/costinfo/reportreallocationsheet", "Allocation sheet"},
            {"Linen", "/pages/linen/confirmstockcountorders", "Stock count orders", "/pages/linen/enterPlannedData", "Planned data", "/pages/linen/selectStandardDelivery", "Delivery standards",
                "/pages/linen/selectStandardDeliveryNormStock", "Norm stock levels", "/pages/linen/linenAssistantQtyPerWeek", "Linen assistant quantities per week"},
            {"Garments", "/pages/garment/searchWearer", "Wearer inventory", "/pages/garment/rptWearer", "Wearer report",
                "/pages/garment/rptWearerInscanDate", "Garments per wearer with in-scan dates"},
            {"Residential laundry", "/pages/pwbresidential/client/client", "Clients", "/pages/pwbresidential/checkPointScan", "Check-point scan"}};
        for (String[] g : menu) {
            WebMenuGroup menuGroup = save(new WebMenuGroup());
            grantedTo(demo.getID()).add(menuGroup);
            if (!g[0].startsWith("Residential")) grantedTo(newUser.getID()).add(menuGroup);
            menuGroup.setCode(g[0].toUpperCase()); menuGroup.setDescription(g[0]);
            for (int i = 1; i < g.length; i += 2) {
                WebMenuDialog dialog = save(new WebMenuDialog());
                dialog.setCode(g[i].substring(g[i].lastIndexOf('/') + 1)); dialog.setPage(g[i]); dialog.setDescription(g[i + 1]);
                menuGroup.getWebMenuDialogs().add(dialog);
            }
        }
        systemSettings.put("WEARERFUNCTIONWEBPORTAL", 1);
        systemSettings.put("FORCHANGESWEEKRELATEDTOMAX", 1);
        systemSettings.put("CHGMAXEDITABLEONWEB", 1);
        systemSettings.put("SHOWSUPPLIERPRODUCTCODE", 1);
        systemSettings.put("ALLOWCHANGEQTYDEFAULTINV", 1);
        systemSettings.put("WEARERGARMENTSBUDGET", 1);
        for (String[] u : new String[][] {{"PD", "Patient days"}, {"PT", "Patients"}}) { BudgetUnit unit = save(new BudgetUnit()); unit.setCode(u[0]); unit.setStrDescription(u[1]); }
    }
}
