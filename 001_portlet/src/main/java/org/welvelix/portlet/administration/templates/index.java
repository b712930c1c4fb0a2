/*
 * Typed handle for the Groovy template index.gtmpl in the administration templates folder. It is
 * built by injection with the TemplateService, binds itself to that template path, and offers a
 * nested Builder tied to this template instance. DESCRIPTOR records the path, a long value, this
 * class and the Groovy stub class.
 */
package org.welvelix.portlet.administration.templates;

import javax.inject.Inject;

import juzu.impl.plugin.template.TemplateService;
import juzu.impl.plugin.template.metadata.TemplateDescriptor;
import juzu.impl.template.spi.juzu.dialect.gtmpl.GroovyTemplateStub;
import juzu.template.Template;

public class index extends Template
{

   @Inject
   public index(TemplateService templatePlugin)
   {
      super(templatePlugin, "/org/welvelix/portlet/administration/templates/index.gtmpl");
   }

   /**
    * This path must stay identical to the one passed to super in the constructor, since both name
    * the same template.
    */
   public static final TemplateDescriptor DESCRIPTOR = new TemplateDescriptor("/org/welvelix/portlet/administration/templates/index.gtmpl",
                                                                              -6067306617334853751L,
                                                                              index.class,
                                                                              GroovyTemplateStub.class);

   @Override
   public Builder builder()
   {
      return new Builder();
   }

   @Override
   public Builder with()
   {
      return (Builder)super.with();
   }

   public class Builder extends Template.Builder
   {

      public Builder()
      {
         index.this.super();
      }

   }

}
