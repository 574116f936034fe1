package obvatia.webportal.controller;

public interface IReportController {}
