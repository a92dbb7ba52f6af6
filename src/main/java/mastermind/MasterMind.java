/*
 * Runs a Mastermind game as an applet or, through main, as a standalone Swing window, in which
 * either the player guesses a random hidden combination or the computer guesses one the player
 * sets. init builds a grid of turn rows, each with color buttons and one rating button, plus a
 * toolbar, and every button reports to actionPerformed, which dispatches on the action command.
 * Zug is the current turn row, feldArray holds the guesses, kombi the hidden combination, and
 * aktiv selects which side guesses. In computer mode the rating button calls bewerten, then setzen
 * asks ki for a next guess that agrees with every earlier rating.
 */
package mastermind;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;


public class MasterMind extends Applet implements ActionListener
{
  public JPanel Spielfeld, Footer;
  public JFrame fenster;
  /**
   * Board buttons are stored row by row from the top grid row down, each row holding anzFelder
   * color buttons followed by one rating button.
   */
  public JButton button[] = null, Wechselbutton, Neubutton, Hilfebutton, Infobutton, Bewerten, Spielen, Anzeigen;
  public JToolBar Menueleiste;
  public JLabel Statuslabel;
  public JComboBox Farbpalette, Farbpalette2;

  /**
   * True while the player guesses the computer's combination; false while the computer guesses a
   * combination the player sets.
   */
  public boolean aktiv = true;
  public int verFarben = 8;
  private int anzFelder = 5, anzZuege = 10;
  private boolean bSuperHirn = false;
  /**
   * Other icons are built at run time as "images/" plus a color name or a rating string plus
   * ".gif".
   */
  public String leer = new String("images/leer.gif"),
  irot = new String("images/rot.gif"), igelb = new String("images/gelb.gif"),
  iblau = new String("images/blau.gif"), ibraun = new String("images/braun.gif"),
  iorange = new String("images/orange.gif"), ischwarz = new String("images/schwarz.gif"),
  iweiss = new String("images/weiss.gif"), igrün = new String("images/grün.gif"),
  frei = new String("images/frei.gif"), exit = new String("images/exit.gif"),
  neu = new String("images/neu.gif"), hilfe = new String("images/hilfe.gif"),
  info = new String("images/info.gif"), bewerten = new String("images/bewerten.gif"),
  spielen = new String("images/spielen.gif"), anzeigen = new String("images/anzeigen.gif");
  /**
   * Each turn's guess as color names; entries are the very String objects of farben, which
   * bewerten and Wertung compare with ==, so colors must always be taken from farben.
   */
  public String[][] feldArray = new String[anzZuege][anzFelder];
  /**
   * The same guesses as indices into farben, filled only by ki.
   */
  public int[][] numArray = new int[anzZuege][anzFelder];
  public String[] kombi = new String[anzFelder];
  /**
   * Rating strings such as "2s1w" per turn, stored only in computer mode and read by ki and
   * AnzPins.
   */
  public String[] bewertet = new String[anzZuege];
  /**
   * Scratch marks per position used while rating: "null", "schwarz" or "weiss".
   */
  public String[] wertung = new String[anzFelder];
  /**
   * Knowledge ki collects: feldFarbe[position][color] turns false once that color is ruled out
   * there, wertFarbe[color] once ruled out entirely, and anzFarbe counts how often each color was
   * guessed.
   */
  public boolean[][] feldFarbe = new boolean[anzFelder][verFarben];
  public boolean[] wertFarbe = new boolean[verFarben];
  public int[] anzFarbe = new int[verFarben];
  public int nummer = 0;
  /**
   * Color names in the order of the palette items, so a palette index maps straight to a color.
   */
  public String[] farben =  {"rot", "gelb", "grün", "blau", "braun", "orange", "schwarz", "weiss"};
  /**
   * Commands for the 5-position board in button order: the first digit is the turn, from 9 in the
   * top row to 0 at the bottom, and the second is the column 1 to 6, where 6 is the rating button.
   */
  public String[] controlNames5 =  {"91", "92", "93", "94", "95", "96", "81", "82", "83", "84", "85",
  "86", "71", "72", "73", "74", "75", "76", "61", "62", "63", "64", "65", "66", "51", "52", "53", "54",
  "55", "56", "41", "42", "43", "44", "45", "46", "31", "32", "33", "34",
  "35", "36", "21", "22", "23", "24", "25", "26", "11", "12", "13", "14", "15", "16", "01", "02",
  "03", "04", "05", "06"};
  /**
   * Same scheme for the 4-position board, with column 5 as the rating button.
   */
  public String[] controlNames4 =  {"91", "92", "93", "94", "95", "81", "82", "83", "84", "85", "71",
  "72", "73", "74", "75", "61", "62", "63", "64", "65", "51", "52", "53", "54", "55", "41", "42", "43",
  "44", "45", "31", "32", "33", "34", "35", "21", "22", "23", "24",
  "25", "11", "12", "13", "14", "15", "01", "02", "03", "04", "05"};

  /**
   * Zug is the current turn, 0 to 9, and is set to anzZuege to lock the board, since no
   * two-character command starts with "10"; Mensch and Computer hold the turns each side needed, 0
   * until it has solved.
   */
  public int Zug, Mensch, Computer;
  public boolean gefunden;
  public int[] farbKombi = new int[anzFelder];
  public int[] testFarbe = new int[verFarben];
  public int[][] Loesung = new int[anzZuege][verFarben];
  public int[][] trueFarbe = new int[anzZuege][verFarben];
  public boolean[][] BewArray = new boolean[anzZuege][anzFelder];
  public boolean[][] Kombi1 = new boolean[4][anzFelder];
  public boolean[][] Kombi2 = new boolean[verFarben][anzFelder];
  public boolean[][] Kombi3 = new boolean[4][anzFelder];

  /**
   * Rates the current guess against kombi as "<black>s<white>w". Blacks are exact position
   * matches; then for each non-black kombi position i, gesetzt lets at most one unmarked guess
   * position j of that color turn white. Example: kombi rot gelb gelb blau grün against guess gelb
   * rot blau blau schwarz gives a black at position 3, whites for rot at guess 1 and gelb at guess
   * 0, while the second gelb finds guess 0 already marked, so "1s2w".
   */
  public String bewerten()
  {
    int schwarze = 0, i, j, weisse =0, gesetzt = 0;
    for (int x = 0; x < anzFelder; x++)
    wertung[x] = new String("null");
    for (i = 0; i < anzFelder; i++)
    if(feldArray[Zug][i] == kombi[i])
    {
      schwarze++;
      wertung[i] = new String("schwarz");
    }
    for (i = 0; i < anzFelder; i++)
    {
      if(!wertung[i].equals("schwarz"))
      {
        for (j = 0; j < anzFelder; j++)
        {
          if(gesetzt == 0)
          if(feldArray[Zug][j] == kombi[i])
          if(i != j)
          if(wertung[j].equals("null"))
          {
            weisse++;
            wertung[j] = new String("weiss");
            gesetzt = 1;
          }
        }
      }
      gesetzt = 0;
    }
    return "" + schwarze + "s" + weisse + "w";
  }

  /**
   * Fills kombi with independent random colors from the first verFarben entries of farben, so
   * repeats are possible.
   */
  public void kombiErzeugen()
  {
    int i;
    for (i = 0; i < anzFelder; i++)
    kombi[i] = farben[(int)(verFarben * Math.random())];
  }

  /**
   * Two-character commands are board clicks and act only when their first digit equals Zug; their
   * meaning depends on aktiv, while toolbar and window commands are handled in both modes.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Computer guesses: the player only presses the current row's rating button or picks colors
    // for the hidden combination.
    if(!aktiv)
    {
      // Matches the rating button of the current row, e.g. "06" on turn 0 with five positions.
      if(e.getActionCommand().length() == 2)
      if(e.getActionCommand().startsWith("" + Zug))
      if(e.getActionCommand().endsWith("" + (anzFelder + 1)))
      // Only a row that holds the computer's guess is rated.
      if(feldArray[Zug][0] != null)
      {
        // The rating is computed from kombi rather than entered by the player, and it is stored
        // for ki.
        bewertet[Zug] = bewerten();
        ((JButton)e.getSource()).setIcon(loadImageIcon("images/" + bewertet[Zug] + ".gif"));
        // All positions black and none white, e.g. "5s0w", is a solution.
        if(bewertet[Zug].equals("" + anzFelder + "s0w"))
        {
          Statuslabel.setText("Der Computer hat die Lösung nach " + (Zug + 1) + " Zügen gefunden.");
          Computer = Zug + 1;
          ergebnis();
          // Once both sides have solved, show who needed fewer turns and clear both counts for the
          // next pair of games.
          if(Mensch != 0)
          {
            Gewonnen();
            Mensch = 0;
            Computer = 0;
          }
          Zug = anzZuege;
        }
        else
        {
          // Otherwise move to the next row and, if turns remain, let the computer place its next
          // guess there.
          Zug++;
          if(Zug >= anzZuege)
          {
            Statuslabel.setText("Der Computer konnte die Lösung nach " + Zug + " Zügen nicht finden.");
            ergebnis();
          }
          else setzen();
        }
      }
      // Color pick in the combination window: the third character of "ko<n>" is the 0-based
      // position.
      if (e.getActionCommand().startsWith("ko") )
      {
        String Kwahl = farben[Farbpalette2.getSelectedIndex()];
        int Kfeld = Integer.parseInt(e.getActionCommand().substring(2, 3));
        kombi[Kfeld] = Kwahl;
        ((JButton)e.getSource()).setIcon(loadImageIcon("images/" + Kwahl + ".gif"));
      }
      // New game in computer mode: blank the board, keeping the last column as rating buttons, and
      // ask the player for a new combination.
      if (e.getActionCommand().equals("neu")) {
        for(int i = 0; i < anzZuege * (anzFelder + 1); i++)
        {
          // (i + 1) is a multiple of anzFelder + 1 only in the last column, e.g. i = 5 and i = 11
          // with five positions.
          if((i + 1) % (anzFelder + 1) != 0)
          button[i].setIcon(loadImageIcon(leer));
          else button[i].setIcon(loadImageIcon(frei));
        }
        feldArray = new String[anzZuege][anzFelder];
        Zug = 0;
        kombiWaehlen();
        Statuslabel.setText("Erstellen Sie eine Kombination.");
      }
    }
    else
    {
      {
        // Player guesses: a color button of the current row sets a color, while its rating button
        // reaches the else branch, which binds to the innermost if.
        if (e.getActionCommand().length() == 2)
        if (e.getActionCommand().startsWith("" + Zug) )
        if (!e.getActionCommand().endsWith("" + (anzFelder + 1)))
        {
          String wahl = farben[Farbpalette.getSelectedIndex()];
          // The second digit is the 1-based column, so "03" sets position 2 of turn 0.
          int feld = Integer.parseInt(e.getActionCommand().substring(1, 2)) - 1;
          feldArray[Zug][feld] = wahl;
          ((JButton)e.getSource()).setIcon(loadImageIcon("images/" + wahl + ".gif"));
        }
        else
        {
          // Rating waits until every position of the row has a color.
          boolean werten = true;
          for (int x = 0; x < anzFelder; x++)
          if (feldArray[Zug][x] == null) werten = false;
          if(werten)
          {
            // Here the result is only shown, not kept in bewertet.
            String wert = bewerten();
            ((JButton)e.getSource()).setIcon(loadImageIcon("images/" + wert + ".gif"));
            if(wert.equals("" + anzFelder + "s0w"))
            {
              Statuslabel.setText("Sie haben die Lösung nach " + (Zug + 1) + " Zügen gefunden.");
              Mensch =  Zug + 1;
              ergebnis();
              // Scores are compared only after both modes have been solved.
              if(Computer != 0)
              {
                Gewonnen();
                Mensch = 0;
                Computer = 0;
              }
              // Locks the board so no further row matches.
              Zug = anzZuege;
            }
            else
            {
              Zug++;
              if(Zug >= anzZuege)
              {
                Statuslabel.setText("Sie konnten die Lösung nach " + Zug + " Zügen nicht finden.");
                ergebnis();
              }
              else
              {
                Statuslabel.setText("Machen Sie Ihren " + (Zug + 1) + ". Zug !");
              }
            }
          }
        }
      }
      // New game in player mode: clear the board and draw a fresh hidden combination.
      if (e.getActionCommand().equals("neu")) {
        for(int i = 0; i < anzZuege * (anzFelder + 1); i++)
        {
          if((i + 1) % (anzFelder + 1) != 0)
          button[i].setIcon(loadImageIcon(leer));
          else button[i].setIcon(loadImageIcon(frei));
        }
        feldArray = new String[anzZuege][anzFelder];
        Statuslabel.setText("Machen Sie Ihren 1. Zug !");
        kombiErzeugen();
        Zug = 0;
      }
    }
    if (e.getActionCommand().equals("wechsel")) {
      // init rebuilds the board and toolbar for the new sizes, and it also resets Zug, Mensch and
      // Computer. The new board starts in human play, in a window that replaces the old one.
      bSuperHirn = !bSuperHirn;
      // The default mode has 8 colors and 5 positions; the other has 6 and 4, matching the
      // 4-position command table.
      if (!bSuperHirn){
        verFarben = 8;
        anzFelder = 5;
      }
      else{
        verFarben = 6;
        anzFelder = 4;
      }
      aktiv = true;
      feldArray = new String[anzZuege][anzFelder];
      // The old main window is closed before init opens a new one.
      SwingUtilities.getWindowAncestor(Spielfeld).dispose();
      Spielfeld.removeAll();
      init();
    }
    if (e.getActionCommand().equals("hilfe")) {
      hilfe();
    }
    if (e.getActionCommand().equals("info")) {
      info();
    }
    // Switches to computer guessing and opens the combination window; the computer's first move
    // waits for its OK button.
    if (e.getActionCommand().equals("bewerten")) {
      aktiv = false;
      for(int i = 0; i < anzZuege * (anzFelder + 1); i++)
      {
        if((i + 1) % (anzFelder + 1) != 0)
        button[i].setIcon(loadImageIcon(leer));
        else button[i].setIcon(loadImageIcon(frei));
      }
      feldArray = new String[anzZuege][anzFelder];
      Zug = 0;
      kombiWaehlen();
      Statuslabel.setText("Erstellen Sie eine Kombination.");
    }
    // Switches to player guessing with a fresh random combination.
    if (e.getActionCommand().equals("spielen")) {
      aktiv = true;
      for(int i = 0; i < anzZuege * (anzFelder + 1); i++)
      {
        if((i + 1) % (anzFelder + 1) != 0)
        button[i].setIcon(loadImageIcon(leer));
        else button[i].setIcon(loadImageIcon(frei));
      }
      feldArray = new String[anzZuege][anzFelder];
      Statuslabel.setText("Machen Sie Ihren 1. Zug !");
      kombiErzeugen();
      Zug = 0;
    }
    // Reveals the combination and locks the board for the rest of the game.
    if (e.getActionCommand().equals("lösen"))
    {
      ergebnis();
      Statuslabel.setText("Kombination wurde aufgelöst.");
      Zug = anzZuege;
    }
    // fenster refers to the last window opened, so an OK button closes the window that holds it.
    if (e.getActionCommand().equals("zu")) {
      SwingUtilities.getWindowAncestor((JButton)e.getSource()).dispose();
    }
    // OK in the combination window settles the combination, so the computer places its first
    // guess.
    if (e.getActionCommand().equals("zukombi"))
    {
      SwingUtilities.getWindowAncestor((JButton)e.getSource()).dispose();
      setzen();
    }
  }
  /**
   * Builds board, toolbar and status line for the current sizes, opens the main window and draws a
   * hidden combination; a mode switch calls it again, which resets turns and scores.
   */
  public void init() {
    Zug = 0;
    Mensch = 0;
    Computer = 0;
    Spielfeld = new JPanel();
    Spielfeld.setLayout(new GridLayout(anzZuege, anzFelder + 1, 1, 1));
    button = new JButton[anzZuege * (anzFelder + 1)];
    // Buttons are added row by row, so index i takes command table entry i and the last column
    // becomes rating buttons.
    for(int i = 0; i < anzZuege * (anzFelder + 1); i++)
    {
      if((i + 1) % (anzFelder + 1) != 0)
      {
        Spielfeld.add(button[i] = new JButton(loadImageIcon(leer)));
        button[i].setToolTipText("Spielfeld");
      }
      else
      {
        Spielfeld.add(button[i] = new JButton(loadImageIcon(frei)));
        button[i].setToolTipText("Bewertungsfeld");
      }
      button[i].addActionListener(this);
      // anzFelder picks the command table, which must match the grid shape.
      if(anzFelder == 4)
      button[i].setActionCommand(controlNames4[i]);
      else button[i].setActionCommand(controlNames5[i]);
    }
    Spielfeld.setBorder(BorderFactory.createTitledBorder("Spielfeld"));
    Wechselbutton = new JButton(loadImageIcon(exit));
    Wechselbutton.addActionListener(this);
    Wechselbutton.setToolTipText("Expertenmodus");
    Wechselbutton.setActionCommand("wechsel");
    Neubutton = new JButton(loadImageIcon(neu));
    Neubutton.addActionListener(this);
    Neubutton.setToolTipText("Neues Spiel");
    Neubutton.setActionCommand("neu");
    Hilfebutton = new JButton(loadImageIcon(hilfe));
    Hilfebutton.addActionListener(this);
    Hilfebutton.setToolTipText("Hilfefenster");
    Hilfebutton.setActionCommand("hilfe");
    Infobutton = new JButton(loadImageIcon(info));
    Infobutton.addActionListener(this);
    Infobutton.setToolTipText("Infofenster");
    Infobutton.setActionCommand("info");
    Bewerten = new JButton(loadImageIcon(bewerten));
    Bewerten.addActionListener(this);
    Bewerten.setToolTipText("Computer spielt");
    Bewerten.setActionCommand("bewerten");
    Spielen = new JButton(loadImageIcon(spielen));
    Spielen.addActionListener(this);
    Spielen.setToolTipText("Mensch spielt");
    Spielen.setActionCommand("spielen");
    Anzeigen = new JButton(loadImageIcon(anzeigen));
    Anzeigen.addActionListener(this);
    Anzeigen.setToolTipText("auflösen");
    Anzeigen.setActionCommand("lösen");
    Menueleiste = new JToolBar();
    Menueleiste.setLayout(new GridLayout());
    Statuslabel = new JLabel();
    Statuslabel.setText("  Machen Sie Ihren 1. Zug !");
    Statuslabel.setFont(new Font(Font.DIALOG, Font.BOLD, 16));
    // Items follow farben's order so getSelectedIndex indexes farben; the last two are left out in
    // the 6-color mode.
    Farbpalette = new JComboBox();
    Farbpalette.removeAllItems();
    Farbpalette.addItem(loadImageIcon(irot));
    Farbpalette.addItem(loadImageIcon(igelb));
    Farbpalette.addItem(loadImageIcon(igrün));
    Farbpalette.addItem(loadImageIcon(iblau));
    Farbpalette.addItem(loadImageIcon(ibraun));
    Farbpalette.addItem(loadImageIcon(iorange));
    if(!bSuperHirn){
      Farbpalette.addItem(loadImageIcon(ischwarz));
      Farbpalette.addItem(loadImageIcon(iweiss));
    }
    Menueleiste.add(Farbpalette);
    Menueleiste.add(Wechselbutton);
    Menueleiste.add(Neubutton);
    Menueleiste.add(Bewerten);
    Menueleiste.add(Spielen);
    Menueleiste.add(Anzeigen);
    Menueleiste.add(Hilfebutton);
    Menueleiste.add(Infobutton);
    Footer = new JPanel();
    Footer.add(Statuslabel);
    fenster();
    // Filling kombi here lets a player game start without pressing New.
    kombiErzeugen();
  }

  /**
   * Has ki choose the guess for turn Zug and shows it in the matching grid row. Turns count up
   * from the bottom: with five positions turn 0 starts at index 6 × 9 = 54, which carries command
   * "01", and each later turn sits 6 indices earlier, one row higher.
   */
  public void setzen() {
    Statuslabel.setText("Der Computer macht den " + (Zug + 1) + ". Zug!");
    ki();
    for(int i = 0; i < anzFelder; i++) {
      button[(anzFelder + 1) * (anzZuege - 1) - (Zug * (anzFelder + 1)) + i].setIcon(loadImageIcon("images/" + feldArray[Zug][i] + ".gif"));
    }
  }

  /**
   * Picks the computer's guess for turn Zug, writing it to feldArray and numArray.
   */
  public void ki() {
    int Pos = 0, Hilf = 0;
    boolean Wechsel;
    // First turn: reset the knowledge arrays and pick anzFelder distinct random colors, rerolling
    // while a color already appears to the left; this needs verFarben of at least anzFelder, which
    // both modes keep.
    if (Zug == 0) {
      for(int a = 0; a < verFarben; a++) {
        anzFarbe[a] = 0;
        wertFarbe[a] = true;
        for(int b = 0; b < anzFelder; b++) feldFarbe[b][a] = true;
      }
      for(int i = 0; i < anzFelder; i++) {
        Pos = Zufallszahl(verFarben);
        do {
          Wechsel = false;
          for(int j = 0; j < i; j++)
          if(feldArray[Zug][j].equals(farben[Pos])) {
            Pos = Zufallszahl(verFarben);
            Wechsel = true;
          }
        }
        while(Wechsel);
        String Farbe = farben[Pos];
        feldArray[Zug][i] = Farbe;
        numArray[Zug][i] = Pos;
        anzFarbe[Pos]++;
      }
    }
    else
    {
      // A guess rated 0s0w shares no color with kombi, so all its colors are excluded from later
      // guesses.
      if (bewertet[Zug - 1].equals("0s0w"))
      for (int j = 0; j < anzFelder; j++)
      for (int k = 0; k < verFarben; k++)
      if(feldArray[Zug - 1][j].equals(farben[k]))
      wertFarbe[k] = false;
      // With no black pin, no color of the last guess sits at the position it was guessed at.
      if (bewertet[Zug - 1].startsWith("0s"))
      for (int k = 0; k < anzFelder; k++)
      for (int l = 0; l < verFarben; l++)
      if(feldArray[Zug - 1][k].equals(farben[l]))
      feldFarbe[k][l] = false;
      // Collects the allowed color indices in row 0 of trueFarbe; Pos ends as their count.
      Pos = 0;
      for (int k = 0; k < verFarben; k++)
      if(wertFarbe[k])
      {
        trueFarbe[0][Pos] = k;
        Pos++;
      }
      // Draws random candidates from the allowed colors until one passes every check, so the
      // number of tries depends on chance.
      do
      {
        Wechsel = false;
        for(int i = 0; i < anzFelder; i++)
        {
          Hilf = Zufallszahl(Pos);
          String Farbe = farben[trueFarbe[0][Hilf]];
          numArray[Zug][i] = trueFarbe[0][Hilf];
          feldArray[Zug][i] = Farbe;
        }
        
        // Only on the second turn: if the first guess earned more than one pin, any repeated color
        // rejects the candidate; otherwise at most 2 minus pins equal pairs are allowed, e.g. 2
        // pairs after 0s0w and 1 after a single pin.
        if(Zug < 2 && AnzPins(Zug - 1) > 1)
        {
          for (int i = 0; i < anzFelder - 1; i++)
          for (int j = i + 1; j < anzFelder; j++)
          if (feldArray[Zug][i] == feldArray[Zug][j])
          {
            Wechsel = true;
            break;
          }
        }
        else if(Zug < 2 && AnzPins(Zug -1) < 2)
        {
          int count = 0;
          for (int i = 0; i < anzFelder - 1; i++)
          for (int j = i + 1; j < anzFelder; j++)
          if (feldArray[Zug][i] == feldArray[Zug][j])
          count++;
          if(count > 2 - AnzPins(Zug -1))
          Wechsel = true;
        }
        
        // A candidate is kept only if, rated against each earlier guess as if that guess were
        // hidden, it gets the rating that guess received, so it could still be the answer.
        if(!Wechsel)
        for(int Reihe = 0; Reihe < Zug; Reihe++)
        {
          String wertZug = Wertung(Reihe);
          String wertReihe = bewertet[Reihe];
          if(!wertReihe.equals(wertZug))
          Wechsel = true;
        }
      }
      while(Wechsel);
      // Counts how often each color has been guessed.
      for(int i = 0; i < anzFelder; i++)
      anzFarbe[numArray[Zug][i]]++;
    }
  }

  /**
   * Same rating rule as bewerten, but the guess in row Reihe stands in for kombi and the current
   * row is the guess; it shares the wertung scratch array.
   */
  public String Wertung(int Reihe)
  {
    int schwarze = 0, i, j, weisse =0, gesetzt = 0;
    for (int x = 0; x < anzFelder; x++)
    wertung[x] = new String("null");
    for (i = 0; i < anzFelder; i++)
    if(feldArray[Zug][i] == feldArray[Reihe][i])
    {
      schwarze++;
      wertung[i] = new String("schwarz");
    }
    for (i = 0; i < anzFelder; i++)
    {
      if(!wertung[i].equals("schwarz"))
      {
        for (j = 0; j < anzFelder; j++)
        {
          if(gesetzt == 0)
          if(feldArray[Zug][j] == feldArray[Reihe][i])
          if(i != j)
          if(wertung[j].equals("null"))
          {
            weisse++;
            wertung[j] = new String("weiss");
            gesetzt = 1;
          }
        }
      }
      gesetzt = 0;
    }
    return "" + schwarze + "s" + weisse + "w";
  }
  
  /**
   * Totals the pins of a rating from the digits at index 0 and 2, e.g. "1s2w" gives 3; counts stay
   * single digits since there are at most 5 positions.
   */
  public int AnzPins(int Reihe)
  {
    int Pins = 0;
    String hilf = bewertet[Reihe].substring(0, 1);
    Pins = Integer.parseInt(hilf);
    hilf = bewertet[Reihe].substring(2, 3);
    Pins = Pins + Integer.parseInt(hilf);
    return Pins;
  }
  /**
   * Random integer from 0 to anz - 1.
   */
  public int Zufallszahl(int anz)
  {
    return (int)(anz * Math.random());
  }

  /**
   * Opens a window showing kombi with an OK button whose "zu" command closes it, and points
   * fenster at that window.
   */
  public void ergebnis()
  {
    fenster = new JFrame("Lösung");
    JPanel feld = new JPanel();
    feld.setLayout(new GridLayout(1, 4, 1, 1));
    for(int i = 0; i < anzFelder; i++)
    {
      JButton button = new JButton(loadImageIcon("images/" + kombi[i] + ".gif"));
      feld.add(button);
    }
    JButton button = new JButton(" OK ");
    button.setToolTipText("Fenster schließen");
    button.addActionListener(this);
    button.setActionCommand("zu");
    fenster.getContentPane().add("South", button);
    fenster.getContentPane().add("Center", feld);
    fenster.setSize(200, 120);
    fenster.setVisible(true);
  }

  /**
   * Opens the window where the player sets kombi: one button per position with command "ko<i>",
   * the list Farbpalette2 read by the "ko" handler, and an OK button sending "zukombi". Positions
   * left unclicked keep the colors already in kombi.
   */
  public void kombiWaehlen()
  {
    fenster = new JFrame("Kombination");
    JPanel feld = new JPanel();
    feld.setLayout(new GridLayout(1, anzFelder, 1, 1));
    JButton button[] = new JButton[anzFelder + 1];
    for(int i = 0; i < anzFelder; i++)
    {
      feld.add(button[i] = new JButton(loadImageIcon(leer)));
      button[i].setToolTipText("Kombination");
      button[i].addActionListener(this);
      button[i].setActionCommand("ko" + i);
    }
    button[anzFelder] = new JButton(" OK ");
    button[anzFelder].setToolTipText("bestätigen");
    button[anzFelder].addActionListener(this);
    button[anzFelder].setActionCommand("zukombi");
    Farbpalette2 = new JComboBox();
    Farbpalette2.addItem(loadImageIcon(irot));
    Farbpalette2.addItem(loadImageIcon(igelb));
    Farbpalette2.addItem(loadImageIcon(igrün));
    Farbpalette2.addItem(loadImageIcon(iblau));
    Farbpalette2.addItem(loadImageIcon(ibraun));
    Farbpalette2.addItem(loadImageIcon(iorange));
    if(!bSuperHirn)
    {
      Farbpalette2.addItem(loadImageIcon(ischwarz));
      Farbpalette2.addItem(loadImageIcon(iweiss));
    }
    fenster.getContentPane().add("North", Farbpalette2);
    fenster.getContentPane().add("South", button[anzFelder]);
    fenster.getContentPane().add("Center", feld);
    fenster.setSize(200, 160);
    fenster.setVisible(true);
  }

  /**
   * Opens a window with logo, version and contact labels.
   */
  public void info()
  {
    fenster = new JFrame("Infofenster");
    fenster.getContentPane().setLayout(new BorderLayout());
    JPanel feld = new JPanel();
    JLabel[] label = new JLabel[6];
    feld.setLayout(new GridLayout(3, 1, 1, 1));
    label[1] = new JLabel("Version 2.0 erstellt von:");
    label[2] = new JLabel("Anna Schmidt, Jonas Weber");
    label[3] = new JLabel("16.11.2007");
    feld.add(label[1]);
    feld.add(label[2]);
    feld.add(label[3]);
    label[0] = new JLabel(loadImageIcon("images/logo.gif"));
    label[4] = new JLabel("e-mail: support@mastermind.example");
    label[0].setToolTipText("Swing");
    label[1].setToolTipText("Version");
    label[2].setToolTipText("Author");
    label[2].setFont(new Font(Font.DIALOG, Font.BOLD, 12));
    label[3].setToolTipText("Erstellungsdatum");
    label[4].setToolTipText("Support-Adresse");
    label[4].setFont(new Font(Font.DIALOG, Font.BOLD, 12));
    JPanel feld2 = new JPanel();
    feld2.setLayout(new BorderLayout());
    feld2.add("Center", label[4]);
    fenster.getContentPane().add("West", label[0]);
    fenster.getContentPane().add("Center", feld);
    fenster.getContentPane().add("South", feld2);
    fenster.pack();
    fenster.show();
  }

  /**
   * Shows who needed fewer turns; the score puts the larger count first, e.g. 7 : 4 when the
   * player needed 4 turns and the computer 7.
   */
  public void Gewonnen()
  {
    fenster = new JFrame("Wertung");
    fenster.getContentPane().setLayout(new BorderLayout());
    JPanel feld = new JPanel();
    JLabel[] label = new JLabel[6];
    feld.setLayout(new GridLayout(3, 1, 1, 1));
    if(Mensch < Computer) {
      label[1] = new JLabel("Sie gewinnen gegen den Computer:");
      label[2] = new JLabel("" + Computer + " : " + Mensch);
      label[4] = new JLabel("Gratulation !!!");
    }
    else if(Mensch > Computer) {
      label[1] = new JLabel("Der Computer gewinnt gegen Sie:");
      label[2] = new JLabel("" + Mensch + " : " + Computer);
      label[4] = new JLabel("Versuchen Sie es noch einmal!");
    }
    else {
      label[1] = new JLabel("Sie spielen unentschieden:");
      label[2] = new JLabel("" + Mensch + " : " + Computer);
      label[4] = new JLabel("Versuchen Sie es noch einmal!");
    }
    // Empty label as spacer between the two text lines.
    label[3] = new JLabel();
    feld.add(label[1]);
    feld.add(label[3]);
    feld.add(label[2]);
    label[0] = new JLabel(loadImageIcon("images/logo.gif"));
    label[2].setFont(new Font(Font.DIALOG, Font.BOLD, 16));
    label[4].setFont(new Font(Font.DIALOG, Font.BOLD, 16));
    fenster.getContentPane().add("West", label[0]);
    fenster.getContentPane().add("Center", feld);
    fenster.getContentPane().add("South", label[4]);
    fenster.pack();
    fenster.show();
  }

  /**
   * Opens a window showing the instructions image.
   */
  public void hilfe()
  {
    fenster = new JFrame("Hilfefenster");
    fenster.getContentPane().add(new JLabel(loadImageIcon("images/anleitung.gif")));
    fenster.pack();
    fenster.show();
  }

  /**
   * Closes whatever window fenster refers to and opens the main game window with toolbar, board
   * and status line.
   */
  public void fenster()
  {
    if(fenster != null) fenster.dispose();
    fenster = new JFrame("Super Hirn");
    fenster.getContentPane().add("North", Menueleiste);
    fenster.getContentPane().add("Center", Spielfeld);
    fenster.getContentPane().add("South", Footer);
    fenster.pack();
    fenster.show();
  }


  /**
   * Set by main so icons load from the class path instead of the applet document base.
   */
  static boolean noApplet = false;

  public static void main(String args[]) {
    MasterMind win = new MasterMind();
    // Must be set before init, which loads every icon.
    noApplet = true;
    win.init();
  }

  /**
   * Standalone, getResource resolves the relative name against this class's package; as an applet
   * the name resolves against the document base, and null comes back if that URL cannot be formed.
   */
  public ImageIcon loadImageIcon(String filename) {
    if (noApplet) {
      return new ImageIcon(MasterMind.class.getResource(filename));
    }
    else {
      URL url;
      try {
        url = new URL(this.getDocumentBase(), filename);
      }
      catch (MalformedURLException e) {
        System.err.println("Error trying to load image " + filename);
        return null;
      }
      return new ImageIcon(url);
    }
  }

}
