/*
 * Plays whole games of MasterMind through its Swing buttons and checks the results through icon
 * file names, label texts and public fields of the game. Each test runs on the event thread by way
 * of the rule, and gets a new game from @Before, which @After tears down again by disposing every
 * frame. The helpers turn a turn and column into an index of m.button, choose a colour in the
 * palette before clicking a field, and click the rating column to have a row rated. Tests often
 * overwrite m.kombi, m.feldArray or m.Zug to fix the secret, because a new game draws its own.
 */
package mastermind;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.MediaTracker;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/** Plays the game through its buttons, as main starts it (noApplet, then init). */
public class MasterMindTest {
  private MasterMind m;

  /** Runs each test on the event thread, where Swing does its work. */
  @Rule
  public TestRule aufEreignisThread = (test, beschreibung) -> new Statement() {
    public void evaluate() throws Throwable {
      // A one-element array lets the lambda hand the failure out, since a lambda cannot assign a
      // local variable.
      Throwable[] fehler = new Throwable[1];
      SwingUtilities.invokeAndWait(() -> {
        // Catching inside the runnable keeps invokeAndWait from wrapping the error in an
        // InvocationTargetException, so JUnit sees the original assertion failure when it is
        // rethrown below.
        try { test.evaluate(); } catch (Throwable t) { fehler[0] = t; }
      });
      if (fehler[0] != null) throw fehler[0];
    }
  };

  @Before
  public void start() {
    // The flag is static, so it stays set for later code until @After clears it, and it must be
    // set before init runs.
    MasterMind.noApplet = true;
    m = new MasterMind();
    m.init();
  }

  @After
  public void closeWindows() {
    MasterMind.noApplet = false;
    // Disposing every frame, help and solution windows included, keeps windows of one test out of
    // the next, for example out of the count of main windows in the expert test.
    for (Frame f : Frame.getFrames()) f.dispose();
  }

  private int felder() {
    // The board has 10 rows of felder() fields plus one rating button: 60 buttons give 5 fields,
    // 50 give 4.
    return m.button.length / 10 - 1;
  }

  /** Board button of a turn (0 = bottom row); column felder() is the rating button. */
  private JButton feld(int zug, int spalte) {
    // Rows are stored top down, so turn 0 is row 9. With 5 fields, feld(0, 5) is 6 * 9 + 5 = 59,
    // the last button.
    return m.button[(felder() + 1) * (9 - zug) + spalte];
  }

  private static String bild(AbstractButton b) {
    // The description holds the image's URL, which may percent-encode names such as grün. Decoding
    // and cutting after the last '/' leaves a bare name like "grün.gif".
    String d = URLDecoder.decode(((ImageIcon) b.getIcon()).getDescription(), StandardCharsets.UTF_8);
    return d.substring(d.lastIndexOf('/') + 1);
  }

  private void setzeReihe(int zug, String... farben) {
    for (int i = 0; i < farben.length; i++) {
      // The palette lists its icons in the order of m.farben, so a colour name's index there
      // selects that colour before the field is clicked.
      m.Farbpalette.setSelectedIndex(Arrays.asList(m.farben).indexOf(farben[i]));
      feld(zug, i).doClick(0);
    }
  }

  private void bewerteReihe(int zug) {
    feld(zug, felder()).doClick(0);
  }

  private static List<Component> alle(Container c) {
    // Depth first, each parent before its children, so texte() keeps the order in which labels
    // were added.
    List<Component> liste = new ArrayList<>();
    for (Component k : c.getComponents()) {
      liste.add(k);
      if (k instanceof Container) liste.addAll(alle((Container) k));
    }
    return liste;
  }

  private String texte() {
    StringBuilder s = new StringBuilder();
    // A label with empty text still adds a '|', which gives the "||" in the expected rating texts.
    // Labels with null text are skipped.
    for (Component k : alle(m.fenster.getContentPane()))
      if (k instanceof JLabel && ((JLabel) k).getText() != null) s.append(((JLabel) k).getText()).append('|');
    return s.toString();
  }

  private AbstractButton knopf(String befehl) {
    for (Component k : alle(m.fenster.getContentPane()))
      if (k instanceof AbstractButton && befehl.equals(((AbstractButton) k).getActionCommand()))
        return (AbstractButton) k;
    throw new AssertionError("no button " + befehl + " in " + m.fenster.getTitle());
  }

  private void assertLeeresBrett() {
    // Every colour field of all ten turns must show leer.gif, and the rating column frei.gif.
    for (int zug = 0; zug < 10; zug++)
      for (int i = 0; i <= felder(); i++)
        assertEquals(i < felder() ? "leer.gif" : "frei.gif", bild(feld(zug, i)));
  }

  /**
   * Computer round that ends at the given turn: the secret becomes the computer's guess of that
   * turn, which keeps to every earlier rating, so it gives those ratings too.
   */
  private void computerLoestNach(int zuege) {
    // Bewerten switches to the computer's turn, and zukombi accepts the combination and lets the
    // computer place its first guess.
    m.Bewerten.doClick(0);
    knopf("zukombi").doClick(0);
    for (int zug = 0; zug < zuege - 1; zug++) {
      // Earlier turns are rated against a fixed all-"weiss" secret. These ratings only steer which
      // guesses follow.
      m.kombi = new String[] {"weiss", "weiss", "weiss", "weiss", "weiss"};
      bewerteReihe(zug);
    }
    // The copy keeps the secret apart from the board row it was taken from.
    m.kombi = m.feldArray[zuege - 1].clone();
    bewerteReihe(zuege - 1);
    // For example, with zuege = 1 the first guess is rated against itself, and the computer is
    // solved at once.
    assertEquals("Der Computer hat die Lösung nach " + zuege + " Zügen gefunden.", m.Statuslabel.getText());
  }

  @Test
  public void startShowsBoardPaletteAndToolbar() {
    assertEquals("Super Hirn", m.fenster.getTitle());
    assertTrue(m.fenster.isShowing());
    // 60 = 10 rows × (5 fields + 1 rating button).
    assertEquals(60, m.button.length);
    assertEquals(8, m.Farbpalette.getItemCount());
    assertEquals(8, m.Menueleiste.getComponentCount());
    assertEquals("Machen Sie Ihren 1. Zug !", m.Statuslabel.getText().trim());
    for (int i = 0; i < 8; i++)
      assertEquals(MediaTracker.COMPLETE, ((ImageIcon) m.Farbpalette.getItemAt(i)).getImageLoadStatus());
    assertEquals("exit.gif", bild(m.Wechselbutton));
    assertLeeresBrett();
  }

  @Test
  public void humanRatesRowsAndFindsSolution() {
    // Rating traced: position 0 matches (1 black). The remaining gelb blau rot grün and blau rot
    // grün gelb share all four colours (4 white), giving "1s4w".
    m.kombi = new String[] {"rot", "gelb", "blau", "rot", "grün"};
    setzeReihe(0, "rot", "blau", "rot", "grün", "gelb");
    assertEquals("rot.gif", bild(feld(0, 0)));
    bewerteReihe(0);
    assertEquals("1s4w.gif", bild(feld(0, 5)));
    assertEquals("Machen Sie Ihren 2. Zug !", m.Statuslabel.getText());
    setzeReihe(1, "rot", "gelb", "blau", "rot", "grün");
    bewerteReihe(1);
    assertEquals("5s0w.gif", bild(feld(1, 5)));
    assertEquals("Sie haben die Lösung nach 2 Zügen gefunden.", m.Statuslabel.getText());
    assertEquals("Lösung", m.fenster.getTitle());
  }

  @Test
  public void tenUnsolvedRowsShowTheSolution() {
    // All blau against all rot rates 0s0w each time, so the tenth rating ends the game unsolved.
    m.kombi = new String[] {"rot", "rot", "rot", "rot", "rot"};
    for (int zug = 0; zug < 10; zug++) {
      setzeReihe(zug, "blau", "blau", "blau", "blau", "blau");
      bewerteReihe(zug);
    }
    assertEquals("Sie konnten die Lösung nach 10 Zügen nicht finden.", m.Statuslabel.getText());
    assertEquals("Lösung", m.fenster.getTitle());
  }

  @Test
  public void rowWithEmptyFieldOrOtherRowIsNotRated() {
    // Only four colours leave field 4 empty, so the row is not rated and Zug stays 0.
    setzeReihe(0, "rot", "gelb", "blau", "rot");
    bewerteReihe(0);
    assertEquals("frei.gif", bild(feld(0, 5)));
    assertEquals(0, m.Zug);
    assertEquals("Machen Sie Ihren 1. Zug !", m.Statuslabel.getText().trim());
    // Turn 1 is not the current turn, so its field stays empty and feldArray[1][0] stays null.
    setzeReihe(1, "rot");
    bewerteReihe(1);
    assertEquals("leer.gif", bild(feld(1, 0)));
    assertEquals("frei.gif", bild(feld(1, 5)));
    assertNull(m.feldArray[1][0]);
  }

  @Test
  public void newGameClearsBoardInBothModes() {
    setzeReihe(0, "rot", "gelb", "blau", "rot", "grün");
    bewerteReihe(0);
    // A dummy secret shows that the new game draws a fresh one from m.farben.
    m.kombi = new String[] {"x", "x", "x", "x", "x"};
    m.Neubutton.doClick(0);
    assertLeeresBrett();
    assertEquals(0, m.Zug);
    assertEquals("Machen Sie Ihren 1. Zug !", m.Statuslabel.getText());
    assertTrue(Arrays.asList(m.farben).containsAll(Arrays.asList(m.kombi)));
    setzeReihe(0, "rot");
    assertEquals("rot", m.feldArray[0][0]);

    // In computer mode, a new game returns to entering a combination instead of human play.
    m.Bewerten.doClick(0);
    knopf("zukombi").doClick(0);
    bewerteReihe(0);
    m.Neubutton.doClick(0);
    assertLeeresBrett();
    assertEquals("Kombination", m.fenster.getTitle());
    assertEquals("Erstellen Sie eine Kombination.", m.Statuslabel.getText());
  }

  @Test
  public void expertModeSwitchesBoardAndPaletteAndPlaysInBoth() {
    m.Bewerten.doClick(0);
    knopf("zukombi").doClick(0);
    // Switching in computer mode gives the expert board: 50 = 10 × (4 + 1) buttons and 6 colours,
    // in a rebuilt main window, not a second one.
    m.Wechselbutton.doClick(0);
    assertEquals(50, m.button.length);
    assertEquals(6, m.Farbpalette.getItemCount());
    long hauptfenster = Arrays.stream(Frame.getFrames())
        .filter(f -> f.isDisplayable() && f.getTitle().equals("Super Hirn")).count();
    assertEquals(1, hauptfenster);
    // Sets the four positions an expert row compares.
    m.kombi[0] = "rot"; m.kombi[1] = "gelb"; m.kombi[2] = "orange"; m.kombi[3] = "rot";
    setzeReihe(0, "rot", "orange", "gelb");
    bewerteReihe(0);
    assertEquals("frei.gif", bild(feld(0, 4)));
    // Traced: rot matches at position 0 (1 black). The remaining gelb orange rot and orange gelb
    // blau share two colours (2 white), giving "1s2w".
    setzeReihe(0, "rot", "orange", "gelb", "blau");
    bewerteReihe(0);
    assertEquals("1s2w.gif", bild(feld(0, 4)));
    setzeReihe(1, "rot", "gelb", "orange", "rot");
    bewerteReihe(1);
    assertEquals("Sie haben die Lösung nach 2 Zügen gefunden.", m.Statuslabel.getText());

    m.Wechselbutton.doClick(0);
    assertEquals(60, m.button.length);
    assertEquals(8, m.Farbpalette.getItemCount());
    assertLeeresBrett();
    m.kombi = new String[] {"weiss", "schwarz", "weiss", "rot", "rot"};
    setzeReihe(0, "weiss", "schwarz", "weiss", "rot", "rot");
    bewerteReihe(0);
    assertEquals("Sie haben die Lösung nach 1 Zügen gefunden.", m.Statuslabel.getText());
  }

  @Test
  public void computerPlaysAgainstUsersCombination() {
    m.Bewerten.doClick(0);
    assertEquals("Kombination", m.fenster.getTitle());
    assertEquals("Erstellen Sie eine Kombination.", m.Statuslabel.getText());
    bewerteReihe(0);
    assertEquals("frei.gif", bild(feld(0, 5)));
    // The secret repeats blau and is entered through the second palette and the ko0 to ko4
    // buttons.
    String[] geheim = {"blau", "blau", "rot", "weiss", "gelb"};
    for (int i = 0; i < 5; i++) {
      m.Farbpalette2.setSelectedIndex(Arrays.asList(m.farben).indexOf(geheim[i]));
      knopf("ko" + i).doClick(0);
    }
    assertEquals("blau.gif", bild(knopf("ko0")));
    assertArrayEquals(geheim, m.kombi);
    knopf("zukombi").doClick(0);
    // The computer's first guess uses five different colours.
    assertEquals(5, new HashSet<>(Arrays.asList(m.feldArray[0])).size());
    while (m.Zug < 10) {
      int zug = m.Zug;
      assertEquals(m.feldArray[zug][0] + ".gif", bild(feld(zug, 0)));
      // Before each rating, the current guess, taken as the secret, must reproduce every stored
      // rating of the earlier rows, since Wertung(reihe) rates row reihe against row Zug.
      for (int reihe = 0; reihe < zug; reihe++)
        assertEquals(m.bewertet[reihe], m.Wertung(reihe));
      bewerteReihe(zug);
      assertEquals(m.bewertet[zug] + ".gif", bild(feld(zug, 5)));
    }
    assertTrue(m.Statuslabel.getText(), m.Statuslabel.getText().matches(
        "Der Computer hat die Lösung nach ([1-9]|10) Zügen gefunden\\."
        + "|Der Computer konnte die Lösung nach 10 Zügen nicht finden\\."));
    assertEquals("Lösung", m.fenster.getTitle());
  }

  @Test
  public void ratingWindowComparesHumanAndComputerInEitherOrder() {
    m.kombi = new String[] {"rot", "gelb", "blau", "rot", "grün"};
    setzeReihe(0, "rot", "blau", "rot", "grün", "gelb");
    bewerteReihe(0);
    setzeReihe(1, "rot", "gelb", "blau", "rot", "grün");
    bewerteReihe(1);
    // The human needed 2 turns and the computer 1, so the rating window says the computer wins.
    computerLoestNach(1);
    assertEquals("Wertung", m.fenster.getTitle());
    assertEquals("Der Computer gewinnt gegen Sie:||2 : 1|Versuchen Sie es noch einmal!|", texte());

    // Here the computer plays first, so its result shows a solution window, and the comparison
    // appears only after the human's game that follows.
    computerLoestNach(2);
    assertEquals("Lösung", m.fenster.getTitle());
    m.Spielen.doClick(0);
    m.kombi = new String[] {"rot", "gelb", "blau", "rot", "grün"};
    setzeReihe(0, "rot", "gelb", "blau", "rot", "grün");
    bewerteReihe(0);
    assertEquals("Sie gewinnen gegen den Computer:||2 : 1|Gratulation !!!|", texte());

    computerLoestNach(1);
    m.Spielen.doClick(0);
    m.kombi = new String[] {"rot", "gelb", "blau", "rot", "grün"};
    setzeReihe(0, "rot", "gelb", "blau", "rot", "grün");
    bewerteReihe(0);
    // One turn each counts as a draw.
    assertEquals("Sie spielen unentschieden:||1 : 1|Versuchen Sie es noch einmal!|", texte());
  }

  @Test
  public void humanPlayReturnsFromComputerMode() {
    m.Bewerten.doClick(0);
    knopf("zukombi").doClick(0);
    // The dummy secret shows that Spielen draws a new one.
    m.kombi = new String[] {"x", "x", "x", "x", "x"};
    m.Spielen.doClick(0);
    assertLeeresBrett();
    assertEquals("Machen Sie Ihren 1. Zug !", m.Statuslabel.getText());
    assertTrue(Arrays.asList(m.farben).containsAll(Arrays.asList(m.kombi)));
    setzeReihe(0, "rot", "gelb", "blau", "rot", "grün");
    bewerteReihe(0);
    assertEquals("Machen Sie Ihren 2. Zug !", m.Statuslabel.getText());
  }

  @Test
  public void solveShowsSolutionAndLocksBoard() {
    m.kombi = new String[] {"rot", "gelb", "blau", "rot", "grün"};
    // After the solution is shown, clicks on the board change neither fields nor rating.
    m.Anzeigen.doClick(0);
    assertEquals("Lösung", m.fenster.getTitle());
    assertEquals("Kombination wurde aufgelöst.", m.Statuslabel.getText());
    setzeReihe(0, "rot", "gelb", "blau", "rot", "grün");
    bewerteReihe(0);
    assertEquals("leer.gif", bild(feld(0, 0)));
    assertEquals("frei.gif", bild(feld(0, 5)));
    Frame loesung = m.fenster;
    knopf("zu").doClick(0);
    assertFalse(loesung.isDisplayable());
  }

  @Test
  public void helpAndInfoWindowsOpen() {
    m.Hilfebutton.doClick(0);
    assertEquals("Hilfefenster", m.fenster.getTitle());
    assertTrue(m.fenster.isShowing());
    m.Infobutton.doClick(0);
    assertEquals("Infofenster", m.fenster.getTitle());
    assertTrue(texte().contains("Version 2.0 erstellt von:"));
  }

  @Test
  public void scoringCountsRepeatedColoursOnce() {
    // Each colour is counted at most as often as it occurs in both rows. For example, rot gelb
    // gelb gelb gelb against five rot matches rot at position 0 (1 black), and no rot is left for
    // a white peg, giving "1s0w".
    String[][] faelle = {
      {"rot rot gelb gelb blau", "gelb gelb rot rot blau", "1s4w"},
      {"rot gelb gelb gelb gelb", "rot rot rot rot rot", "1s0w"},
      {"rot rot blau blau blau", "gelb gelb rot rot gelb", "0s2w"},
      {"rot rot rot gelb gelb", "rot gelb gelb gelb rot", "2s2w"},
      {"grün blau blau weiss weiss", "blau grün weiss weiss blau", "1s4w"},
    };
    for (String[] fall : faelle) {
      m.kombi = intern(fall[0]);
      m.feldArray[0] = intern(fall[1]);
      m.Zug = 0;
      // bewerten() rates row Zug against kombi.
      assertEquals(fall[0] + " / " + fall[1], fall[2], m.bewerten());
      m.feldArray[0] = intern(fall[0]);
      m.feldArray[1] = intern(fall[1]);
      m.Zug = 1;
      // With Zug = 1, Wertung(0) rates row 0 against row 1, so swapping where the secret lies must
      // give the same result.
      assertEquals(fall[0] + " / " + fall[1], fall[2], m.Wertung(0));
    }
  }

  /** The program compares colours by reference, as it holds them: interned strings. */
  private static String[] intern(String reihe) {
    // Colours are split on single spaces and interned one by one.
    return Arrays.stream(reihe.split(" ")).map(String::intern).toArray(String[]::new);
  }

  @Test
  public void appletHostStartLoadsIconsFromDocumentBase() throws Exception {
    // The windows from @Before are closed first, so that only the applet's window is left.
    closeWindows();
    // The base is the folder that holds images/, found from the classpath resource.
    URL basis = new URL(MasterMind.class.getResource("images/leer.gif"), "..");
    MasterMind applet = new MasterMind();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return basis; }
      public URL getCodeBase() { return basis; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    applet.init();
    m = applet;
    assertEquals("Super Hirn", m.fenster.getTitle());
    ImageIcon gruen = (ImageIcon) m.Farbpalette.getItemAt(2);
    // The icon is loaded from the document base joined with its images/ path.
    assertEquals(new URL(basis, "images/grün.gif").toString(), gruen.getDescription());
    assertEquals(MediaTracker.COMPLETE, gruen.getImageLoadStatus());
    m.kombi = new String[] {"rot", "gelb", "blau", "rot", "grün"};
    // Traced: gelb, blau and rot match at positions 1 to 3 (3 black). The remaining rot grün and
    // grün rot swap places (2 white), giving "3s2w".
    setzeReihe(0, "grün", "gelb", "blau", "rot", "rot");
    bewerteReihe(0);
    assertEquals("3s2w.gif", bild(feld(0, 5)));
  }
}
