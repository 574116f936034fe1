package obvatia.util;

public class ABSUtil {}
