/*
 * Binds the index Groovy template of the videocall portlet to a Juzu template class, so that it
 * can be injected and rendered. Its typed Builder is what builder() and with() return.
 */
package org.welvelix.portlet.videocall.templates;

import javax.inject.Inject;

public class index extends juzu.template.Template
{

   @Inject
   public index(juzu.impl.plugin.template.TemplateService plugin)
   {
      // Registers this instance against the index.gtmpl resource path.
      super(plugin, "/org/welvelix/portlet/videocall/templates/index.gtmpl");
   }


   /**
    * Ties that same path to this class and to the Groovy stub that renders it.
    */
   public static final juzu.impl.plugin.template.metadata.TemplateDescriptor DESCRIPTOR = new juzu.impl.plugin.template.metadata.TemplateDescriptor("/org/welvelix/portlet/videocall/templates/index.gtmpl", -376517623945377660L, org.welvelix.portlet.videocall.templates.index.class, juzu.impl.template.spi.juzu.dialect.gtmpl.GroovyTemplateStub.class);



   @Override
   public Builder builder()
   {
      return new Builder();
   }

   @Override
   public Builder with()
   {
      // The cast succeeds only while super.with() returns an object made by builder().
      return (Builder)super.with();
   }

   public class Builder extends juzu.template.Template.Builder
   {

      public Builder()
      {
         // Template.Builder is an inner class, so this template is passed as its enclosing
         // instance.
         org.welvelix.portlet.videocall.templates.index.this.super();
      }

   }

}
