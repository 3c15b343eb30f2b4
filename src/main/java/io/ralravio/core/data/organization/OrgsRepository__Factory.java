/*
 * Builds an OrgsRepository from four scope-provided parts: the RalravioApi client, a
 * SchedulersProvider, the local organization store and an OrgMapper. createInstance first asks
 * getTargetScope where to resolve them, and that method returns the incoming scope. It then
 * fetches each part by class and passes them to the constructor by position. All annotation flags
 * are false, so the repository is built anew on every call.
 */
package io.ralravio.core.data.organization;

import io.ralravio.core.data.mappers.OrgMapper;
import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.OrganizationLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class OrgsRepository__Factory implements Factory<OrgsRepository> {
    @Override
    public OrgsRepository createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        RalravioApi param0 = targetScope.getInstance(RalravioApi.class);
        SchedulersProvider param1 = targetScope.getInstance(SchedulersProvider.class);
        OrganizationLocalRepository param2 = targetScope.getInstance(OrganizationLocalRepository.class);
        OrgMapper param3From = targetScope.getInstance(OrgMapper.class);
        return new OrgsRepository(param0, param1, param2, param3From);
    }

    /**
     * Returning a different scope here would change where all four lookups in createInstance
     * resolve.
     */
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
