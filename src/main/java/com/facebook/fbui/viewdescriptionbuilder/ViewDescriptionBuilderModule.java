/*
 * Injector module whose one helper resolves a ViewDescriptionBuilder from the given
 * ServiceLocator, using the injector on top of that locator's thread stack as the lookup context.
 */
package com.facebook.fbui.viewdescriptionbuilder;

import app.selfupdate.AbstractInjectorModule;
import app.selfupdate.ServiceLocator;
import app.selfupdate.ViewDescriptionBuilder;

import com.facebook.inject.InjectorModule;

@InjectorModule
public class ViewDescriptionBuilderModule extends AbstractInjectorModule {
	public static ViewDescriptionBuilder getInstanceForTest_ViewDescriptionBuilder(final ServiceLocator serviceLocator) {
		return (ViewDescriptionBuilder) serviceLocator.getInstance(ViewDescriptionBuilder.class, serviceLocator.getInjectorThreadStack().peek());
	}
}
