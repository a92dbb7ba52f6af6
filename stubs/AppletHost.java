// Stand-in for the applet host (a browser with the Java plug-in, or appletviewer), which cannot be
// had here. Like that host it creates the applet, hands it an AppletStub whose document base is the
// folder that holds images/ (the page's folder in a real deployment), and calls init().
// Start from the project's root: java -cp target/mastermind.jar stubs/AppletHost.java [folder]

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;

import mastermind.MasterMind;

@SuppressWarnings("removal")
public class AppletHost
{
  public static void main(String args[]) throws Exception {
    URL dokumentBasis = new File(args.length > 0 ? args[0] : "src/main/resources/mastermind")
                        .toURI().toURL();
    MasterMind applet = new MasterMind();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return dokumentBasis; }
      public URL getCodeBase() { return dokumentBasis; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    applet.init();
  }
}
