package in.gov.welrono.gui;

/**
 * The proxy the tool connects through; ProxyFrame puts its values into the http.proxy* system properties.
 */
public class ProxySettings {
}
