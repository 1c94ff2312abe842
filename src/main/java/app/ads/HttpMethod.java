package app.ads;

public enum HttpMethod {
    GET, POST
}
