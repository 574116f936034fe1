/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

public class Address implements java.io.Serializable {
    private String city;
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
}
