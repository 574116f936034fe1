package obvatia.webportal.servlet;

public class MainServlet {}
