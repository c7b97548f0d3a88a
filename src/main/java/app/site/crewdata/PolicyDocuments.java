/*
 * Two mutable strings, privacyPolicy and taC, each with package access plus a getter and setter.
 */
package app.site.crewdata;

public class PolicyDocuments {
    String privacyPolicy;
    String taC;

    public String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public String getTaC() {
        return this.taC;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setTaC(String taC) {
        this.taC = taC;
    }
}
