package org.welvelix.portlet.velocity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Locale;
import java.util.PropertyResourceBundle;

import javax.portlet.PortletSession;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

/**
 * The example portlet app (src/example/webapp), driven as a portlet container drives it: one
 * portlet instance, one session, an action phase followed by its render phase.
 */
public class ExoVelocityPortletFrameworkTest
{

  private ExoVelocityPortletFramework portlet;

  private PortletSession session;

  @Before
  public void init() throws Exception
  {
    MockPortletConfig config = new MockPortletConfig(new MockPortletContext("file:src/example/webapp"), "GreetingPortlet");
    config.addInitParameter("template-location", "/WEB-INF/templates");
    config.addInitParameter("action-config", "/WEB-INF/actions.properties");
    config.setResourceBundle(Locale.ENGLISH, new PropertyResourceBundle(new StringReader("javax.portlet.title=Greeting")));
    portlet = new ExoVelocityPortletFramework();
    portlet.init(config);
    session = new MockPortletSession();
  }

  private String render(String action) throws Exception
  {
    MockRenderRequest request = new MockRenderRequest();
    request.setSession(session);
    if (action != null)
      request.setParameter("action", action);
    MockRenderResponse response = new MockRenderResponse();
    portlet.render(request, response);
    return response.getContentAsString();
  }

  /** Posts the greeting form, then renders what the action's render parameter names. */
  private String greet(String name) throws Exception
  {
    MockActionRequest request = new MockActionRequest();
    request.setSession(session);
    request.setParameter("action", "greet");
    request.setParameter("name", name);
    MockActionResponse response = new MockActionResponse();
    portlet.processAction(request, response);
    return render(response.getRenderParameter("action"));
  }

  /** Job 13: the default action renders its own fresh context. */
  @Test
  public void dynamicActionRendersAFreshContext() throws Exception
  {
    String page = render(null);
    assertTrue(page, page.contains("<form method=\"post\""));
    assertFalse(page, page.contains("$portletURI"));
    greet("Ann");
    assertFalse(render("welcome").contains("Hello"));
  }

  /** Job 12: the success forward is merged with the context the action stored in the session. */
  @Test
  public void actionValuesReachTheSuccessTemplate() throws Exception
  {
    render(null);
    assertTrue(greet("Ann").contains("Hello Ann!"));
  }

  /** A permission failure and any other failure pick their forwards, for the next render only. */
  @Test
  public void failuresPickTheirForwards() throws Exception
  {
    render(null);
    assertTrue(greet("guest").contains("You may not greet guest."));
    assertTrue(render("greet").contains("Hello guest!"));
    assertTrue(greet("").contains("Could not greet"));
  }
}
