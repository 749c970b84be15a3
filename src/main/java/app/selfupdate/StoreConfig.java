/*
 * Holds one store directory's configuration. There is at most one scope policy, while size and age
 * policies collect in lists.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes one directory of a {@link BlobStore}: its name, scope, data version and the policies
 * that keep it in bounds.
 */
public final class StoreConfig {
    public final String name;
    public String scope;
    public int version;
    public ScopePolicy scopePolicy;
    public final List<SizePolicy> sizePolicies = new ArrayList<>();
    public final List<AgePolicy> agePolicies = new ArrayList<>();

    public StoreConfig(String name) {
        this.name = name;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void addPolicy(ScopePolicy policy) {
        // A second scope policy replaces the first. Size and age policies are appended instead.
        this.scopePolicy = policy;
    }

    public void addPolicy(SizePolicy policy) {
        this.sizePolicies.add(policy);
    }

    public void addPolicy(AgePolicy policy) {
        this.agePolicies.add(policy);
    }
}
