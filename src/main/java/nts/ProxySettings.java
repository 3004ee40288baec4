package nts;

import app.text.Base64Codec;

/**
 * Proxy settings of a connection: protocol (0 none, 1 and 4 HTTP, 3 SOCKS), address and login.
 */
public class ProxySettings {
    public boolean autoDetect;
    public boolean enabled = true;
    public boolean locked;
    public int protocol;
    public String host = "";
    public int port;
    public String username = "";
    public String password = "";
    public String credentials = "";
    public String workstation = "";
    // The base64 of "username:password", empty without a username.
    public String authHeader = "";

    public void setAutoDetect(boolean autoDetect) {
        this.autoDetect = autoDetect;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
        updateAuthHeader();
    }

    public void setPassword(String password) {
        this.password = password;
        updateAuthHeader();
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    private void updateAuthHeader() {
        this.authHeader = username.length() == 0 ? "" : Base64Codec.encodeToString(Base64Codec.getBytesDefault(username + ":" + password));
    }
}
