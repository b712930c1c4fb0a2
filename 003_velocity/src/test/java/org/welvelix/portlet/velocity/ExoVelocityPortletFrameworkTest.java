/*
 * Drives the example greeting portlet through mock portlet requests, sharing one session between
 * each action phase and the render that follows it. The tests check the default page and that
 * values an action stores reach its success page. They also check that permission failures and
 * other failures choose their own pages, and that concurrent first renders initialize the portlet
 * once.
 */
package org.welvelix.portlet.velocity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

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
    // The example web app is found relative to the working directory, so the tests must run from
    // the module's directory.
    portlet = portlet(new MockPortletContext("file:src/example/webapp"));
    session = new MockPortletSession();
  }

  private static ExoVelocityPortletFramework portlet(MockPortletContext context) throws Exception
  {
    MockPortletConfig config = new MockPortletConfig(context, "GreetingPortlet");
    config.addInitParameter("template-location", "/WEB-INF/templates");
    config.addInitParameter("action-config", "/WEB-INF/actions.properties");
    config.setResourceBundle(Locale.ENGLISH, new PropertyResourceBundle(new StringReader("javax.portlet.title=Greeting")));
    ExoVelocityPortletFramework portlet = new ExoVelocityPortletFramework();
    portlet.init(config);
    return portlet;
  }

  private String render(String action) throws Exception
  {
    return render(action, session);
  }

  private String render(String action, PortletSession session) throws Exception
  {
    MockRenderRequest request = new MockRenderRequest();
    // The shared session carries what an action phase stored into this render; a null action
    // leaves the parameter unset, so the default action runs.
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
    // The controller copies the action's name into this render parameter, so this renders the
    // action just processed.
    return render(response.getRenderParameter("action"));
  }

  /** The default action renders its own fresh context. */
  @Test
  public void dynamicActionRendersAFreshContext() throws Exception
  {
    String page = render(null);
    assertTrue(page, page.contains("<form method=\"post\""));
    // Velocity writes an unresolved reference out as written, so its absence shows the URI was
    // supplied.
    assertFalse(page, page.contains("$portletURI"));
    greet("Ann");
    // The welcome page must not show Ann's greeting, so the context the greet action stored does
    // not reach another action's render.
    assertFalse(render("welcome").contains("Hello"));
  }

  /** The success forward is merged with the context the action stored in the session. */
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
    // A render with no action phase in between shows the success page with the name the failed
    // action had already stored, because GreetingAction calls setContext before checking the name.
    assertTrue(render("greet").contains("Hello guest!"));
    // An empty name passes the guest check and fails with IllegalArgumentException, which selects
    // the error page.
    assertTrue(greet("").contains("Could not greet"));
  }

  /** Renders that find the portlet uninitialized wait for the one that initializes it, and use its engine. */
  @Test
  public void concurrentFirstRendersWaitForOneInitialization() throws Exception
  {
    final CountDownLatch entered = new CountDownLatch(1);
    final CountDownLatch release = new CountDownLatch(1);
    final AtomicInteger lookups = new AtomicInteger();
    portlet = portlet(new MockPortletContext("file:src/example/webapp")
    {
      public String getRealPath(String path)
      {
        // Only the first lookup blocks, and it signals entered before waiting for release.
        if (lookups.incrementAndGet() == 1)
        {
          entered.countDown();
          try
          {
            release.await();
          }
          catch (InterruptedException e)
          {
            throw new IllegalStateException(e);
          }
        }
        return super.getRealPath(path);
      }
    });
    ExecutorService threads = Executors.newFixedThreadPool(2);
    Future<String> first = threads.submit(() -> render(null, new MockPortletSession()));
    entered.await();
    Future<String> second = threads.submit(() -> render(null, new MockPortletSession()));
    try
    {
      // Still blocked after 300 ms, the second render is waiting for the first one's
      // initialization rather than running its own.
      second.get(300, TimeUnit.MILLISECONDS);
      fail("rendered before the engine was ready");
    }
    catch (TimeoutException e)
    {
    }
    release.countDown();
    assertTrue(first.get().contains("<form method=\"post\""));
    assertTrue(second.get().contains("<form method=\"post\""));
    // A single lookup in all shows the second render reused that initialization.
    assertEquals(1, lookups.get());
    threads.shutdown();
  }
}
