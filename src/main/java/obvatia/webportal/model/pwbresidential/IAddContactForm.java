/*
 * Declares no members; it serves only as a type that classes can implement.
 */
package obvatia.webportal.model.pwbresidential;

public interface IAddContactForm {}
