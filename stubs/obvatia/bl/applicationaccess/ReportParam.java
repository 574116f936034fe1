/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.applicationaccess;

import java.sql.Date;

public class ReportParam extends obvatia.bl.PersistentObject {
    private long numberValue;
    private long number1Value;
    private long number2Value;
    private long number3Value;
    private long number4Value;
    private long number5Value;
    private long number6Value;
    private long number7Value;
    private int copyNumber;
    private Date dateValue1;
    private Date dateValue2;
    private String stringValue;
    private String stringValue1;
    private long reportRunID;
    public ReportParam() {}
    public ReportParam(long id) { super(id); }
    public void setNumberValue(long numberValue) { this.numberValue = numberValue; }
    public void setNumber1Value(long number1Value) { this.number1Value = number1Value; }
    public void setNumber2Value(long number2Value) { this.number2Value = number2Value; }
    public void setNumber3Value(long number3Value) { this.number3Value = number3Value; }
    public void setNumber4Value(long number4Value) { this.number4Value = number4Value; }
    public void setNumber5Value(long number5Value) { this.number5Value = number5Value; }
    public void setNumber6Value(long number6Value) { this.number6Value = number6Value; }
    public void setNumber7Value(long number7Value) { this.number7Value = number7Value; }
    public void setCopyNumber(int copyNumber) { this.copyNumber = copyNumber; }
    public void setDateValue1(Date dateValue1) { this.dateValue1 = dateValue1; }
    public void setDateValue2(Date dateValue2) { this.dateValue2 = dateValue2; }
    public void setStringValue(String stringValue) { this.stringValue = stringValue; }
    public void setStringValue1(String stringValue1) { this.stringValue1 = stringValue1; }
    /* the report run the application server stored this parameter row under */
    public long getReportRunID() { return reportRunID; }
    public void setReportRunID(long reportRunID) { this.reportRunID = reportRunID; }

    @Override
    public String toString() {
        return "number=" + numberValue + " number1=" + number1Value + " number2=" + number2Value + " number3=" + number3Value + " number4=" + number4Value
            + " number5=" + number5Value + " number6=" + number6Value + " number7=" + number7Value + " copies=" + copyNumber
            + " date1=" + dateValue1 + " date2=" + dateValue2 + " string=" + stringValue + " string1=" + stringValue1;
    }
}
