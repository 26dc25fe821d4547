/*
 * A Swing panel whose three constructors build three wizard pages: oracle choice, number of Hasse
 * diagrams with output mode and statistics, and a final results page. Each page shows the static
 * report text as it stood when the page was built, and its listeners write the user's choices
 * straight into the shared PrimeMinerParameters object. The static print methods build that report
 * from PrimeMinerAlgorithmSteps values. Each report line is found by its label plus the value
 * stored last time and replaced in place; if no such line is found, it is appended.
 * printInitializeInformations empties the report first, so it must run before the other print
 * calls.
 */
package org.ralvovik.primeminer.dialogs;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.deckfour.xes.model.XLog;
import org.ralvovik.primeminer.algorithms.PrimeMinerAlgorithmSteps;
import org.ralvovik.primeminer.parameters.PrimeMinerParameters;

public class PrimeMinerDialog extends JPanel {

	private static final long serialVersionUID = -60087716353524468L;

	/**
	 * Read once when the class is initialised, so later changes to the parameter's debug flag are
	 * not seen here.
	 */
	private static boolean debugMode = PrimeMinerParameters.isDebugMode();

	/**
	 * One report buffer shared by every page and every instance; a page copies it into its text
	 * area only at construction.
	 */
	private static String dialogAlgorithmInformations = "";
	/**
	 * Initial search key for printChoosenOracle; the first call looks for a line ending in this
	 * text and otherwise appends a fresh line.
	 */
	private static String previousOracle = "previousOracle";
	private static String previousConcurrencies = "previousConcurrencies";
	/**
	 * With 0 here, the first partial-size call searches for the label followed by "0"; this is a
	 * substring match, not a whole-line match.
	 */
	private static int previousPartialLanguageSize = 0;
	private static String casesPerHasseDiagram = "";
	private static String previousCasesPerHasseDiagram = "";

	/**
	 * Holds whichever list the last-run constructor created: oracle names on the first page, the
	 * output mode on the second, null on the results page.
	 */
	private JList<String> list;
	private int sliderValue;
	private boolean checkBoxValue;

	/**
	 * Die erste Seite
	 * 
	 * @param xlog
	 * @param parameters
	 */
	public PrimeMinerDialog(XLog xlog, final PrimeMinerParameters parameters) {
		// Set the layout information for all this panel.
		double size[][] = { { TableLayout.FILL }, // Columns
				{ TableLayout.FILL, 60, 60 } }; // Rows
		// Row 0 takes all height left after the two fixed 60-pixel rows for the label and the
		// oracle list.
		setLayout(new TableLayout(size));

		JTextArea text = new JTextArea(6, 100);
		JScrollPane scroll = new JScrollPane(text);
		text.setSize(300, 5);
		text.setFont(new Font("Courier New", Font.PLAIN, 14));
		text.setText(getDialogAlgorithmInformations());
		add(scroll, "0, 0");

		JLabel lableOraclesToUse = new JLabel(
				"Please select a concurrency oracle.");
		lableOraclesToUse.setFont(new Font("Courier New", Font.PLAIN, 14));
		add(lableOraclesToUse, "0, 1");

		// Each name is placed at the index indexOf reports. For a duplicate name that is its first
		// position, so the later slot stays null.
		String[] oracleNames = new String[parameters.getDetectedOracles().size()];
		for (String oracle : parameters.getDetectedOracles()) {
			oracleNames[parameters.getDetectedOracles().indexOf(oracle)] = oracle;
		}
		list = new JList<>(oracleNames);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// On an empty oracle list this selects nothing, getSelectedValue returns null and null is
		// stored as the selected oracle.
		list.setSelectedIndex(0);
		// The default is written before the listener is attached, so the parameters hold an oracle
		// even if the user never clicks.
		parameters.setSelectedOracle(list.getSelectedValue());

		list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events while the selection is still changing are skipped; only the
				// settled value is stored.
				if (e.getValueIsAdjusting()) {
					return;
				} else if (list.getSelectedValue() != null) {
					parameters.setSelectedOracle(list.getSelectedValue());
				}
			}
		});
		add(list, "0, 2");
	}

	/**
	 * Die zweite Seite
	 * 
	 * @param partialLanguageSize
	 */
	public PrimeMinerDialog(int partialLanguageSize,
			final PrimeMinerParameters parameters) {
		// The slider below has range 1 to partialLanguageSize, so this must be at least 1; the
		// default consideredHasses is the full size.
		sliderValue = partialLanguageSize;
		parameters.setConsideredHasses(partialLanguageSize);
		checkBoxValue = parameters.isShowStats();
		// Set the layout information for all this panel.
		double size[][] = { { TableLayout.FILL }, // Columns
				{ TableLayout.FILL, 60, 60, 40, 40 } }; // Rows
		setLayout(new TableLayout(size));

		JTextArea text = new JTextArea(10, 100);
		JScrollPane scroll = new JScrollPane(text);
		text.setFont(new Font("Courier New", Font.PLAIN, 14));
		text.setText(getDialogAlgorithmInformations());
		add(scroll, "0, 0");

		JLabel lableNumberHasses = new JLabel(
				"Please select the number of Hasse diagrams you like to consider.");
		lableNumberHasses.setFont(new Font("Courier New", Font.PLAIN, 14));
		add(lableNumberHasses, "0, 1");

		// orientation, min, max, initial
		JSlider integerSilder = new JSlider(JSlider.HORIZONTAL, 1, partialLanguageSize,
				partialLanguageSize);
		integerSilder.setFont(new Font("Courier New", Font.PLAIN, 14));
		// One tick and one label per whole number, e.g. size 4 shows labels 1, 2, 3 and 4.
		integerSilder.setMajorTickSpacing(1);
		integerSilder.setMinorTickSpacing(1);
		integerSilder.setPaintTicks(true);
		integerSilder.setPaintLabels(true);
		integerSilder.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// No adjusting check here: every step of a drag rewrites consideredHasses, not
				// just the final value.
				sliderValue = integerSilder.getValue();
				parameters.setConsideredHasses(integerSilder.getValue());
			}
		});
		// In one-solution mode the slider is locked, and consideredHasses keeps the full size set
		// by the constructor.
		if (PrimeMinerParameters.isOneSolution()) {
			integerSilder.setEnabled(false);
		}
		add(integerSilder, "0, 2");

		String[] choices = { "Show Hasse diagrams.", "Mine Petri net models." };
		list = new JList<>(choices);
		// Only two entries, so an interval selection can still cover both; the listener stores
		// only the first selected value.
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		list.setLayoutOrientation(JList.VERTICAL);
		list.setFont(new Font("Courier New", Font.PLAIN, 14));
		list.setVisibleRowCount(1);
		// Selected before the listener is attached, so it shows the stored choice without writing it.
		list.setSelectedIndex(parameters.isShowHasse() ? 0 : 1);
		list.setPreferredSize(new Dimension(100, 100));
		
		list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting()) {
					return;
				} else if (list.getSelectedValue() != null) {
					// Receives the display string itself, "Show Hasse diagrams." or "Mine Petri
					// net models.".
					parameters.setShowHasseOrMinePetriNet(list.getSelectedValue());
				}
			}
		});
		// In one-solution mode the list is locked and the stored choice is overwritten with
		// "PetriNet", whatever entry the list shows.
		if (PrimeMinerParameters.isOneSolution()) {
			list.setEnabled(false);
			parameters.setShowHasseOrMinePetriNet("PetriNet");
		}
		add(list, "0, 3");

		JCheckBox checkBox = new JCheckBox("Show statistics");
		checkBox.setLayout(getLayout());
		checkBox.setSelected(checkBoxValue);
		checkBox.setFont(new Font("Courier New", Font.PLAIN, 14));
		// Change events also fire on rollover and press, so this may rewrite the same value; only
		// isSelected decides what is stored.
		checkBox.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				checkBoxValue = checkBox.isSelected();
				parameters.setShowStats(checkBox.isSelected());
			}
		});
		add(checkBox, "0, 4");
	}

	/**
	 * Eine Seite zum Anzeigen der resultierenden Netze
	 */
	public PrimeMinerDialog() {
		// Set the layout information for all this panel.
		double size[][] = { { TableLayout.FILL }, // Columns
				{ TableLayout.FILL, 60 } }; // Rows
		setLayout(new TableLayout(size));

		JTextArea text = new JTextArea(16, 100);
		JScrollPane scroll = new JScrollPane(text);
		text.setSize(300, 5);
		text.setFont(new Font("Courier New", Font.PLAIN, 14));
		text.setText(getDialogAlgorithmInformations());
		add(scroll, "0, 0");

		// Scrolls to the bottom so the newest report lines are in view.
		scroll.getVerticalScrollBar().setValue(
				scroll.getVerticalScrollBar().getMaximum());

		JLabel lable = new JLabel("Show the resulting Nets.");
		lable.setFont(new Font("Courier New", Font.PLAIN, 14));
		add(lable, "0, 1");
	}

	/**
	 * Rebuilds the report from empty: a blank spacer line, then the four log figures. Any earlier
	 * concurrency, oracle or partial-size lines are dropped, but the previous-value keys are not
	 * reset.
	 */
	public static void printInitializeInformations() {
		clearAlgorithmInformations();
		extendDialogAlgorithmInformationsWithNewLine("                                                                             ");
		extendDialogAlgorithmInformationsWithNewLine(" ... log size               : "
				+ PrimeMinerAlgorithmSteps.getLogSize());
		extendDialogAlgorithmInformationsWithNewLine(" ... complete cases         : "
				+ PrimeMinerAlgorithmSteps.getLogSizeWithoutPrefixes());
		extendDialogAlgorithmInformationsWithNewLine(" ... language size          : "
				+ PrimeMinerAlgorithmSteps.getLanguageSize());
		extendDialogAlgorithmInformationsWithNewLine(" ... possible oracles       : "
				+ PrimeMinerAlgorithmSteps.getOracleChoice());

		if (debugMode == true) {
			System.out
					.println("                                                                             ");
			System.out
					.println(" ... log size               : " + PrimeMinerAlgorithmSteps.getLogSize());
			System.out.println(" ... complete cases         : "
					+ PrimeMinerAlgorithmSteps.getLogSizeWithoutPrefixes());
			System.out
					.println(" ... language size          : " + PrimeMinerAlgorithmSteps.getLanguageSize());
			System.out.println(" ... possible oracles       : "
					+ PrimeMinerAlgorithmSteps.getOracleChoice());
		}
	}

	/**
	 * Looks for the label followed by the value from the last call. For example, with previous
	 * "a||b" and a new "a||c", that line is rewritten in place; String.replace changes every
	 * occurrence. If the line is not found, a new line is appended. The new value then becomes the
	 * key for the next call.
	 */
	public static void printConcurrentActions(String concurrencies) {
		if (getDialogAlgorithmInformations().contains(
				" ... concurrent actions     : " + getPreviousConcurrencies()) == true) {
			setDialogAlgorithmInformations(getDialogAlgorithmInformations().replace(
					" ... concurrent actions     : " + getPreviousConcurrencies(),
					" ... concurrent actions     : " + concurrencies));
			if (debugMode == true) {
				System.out.println(" ... replaced actions with  : " + concurrencies);
			}
		} else {
			extendDialogAlgorithmInformationsWithNewLine(" ... concurrent actions     : "
					+ concurrencies);
			if (debugMode == true) {
				System.out.println(" ... concurrent actions     : " + concurrencies);
			}
		}
		setPreviousConcurrencies(concurrencies);
	}

	/**
	 * Same replace-or-append scheme as printConcurrentActions, keyed on the oracle stored by the
	 * last call.
	 */
	public static void printChoosenOracle(String oracle) {
		if (getDialogAlgorithmInformations().contains(
				" ... selected oracle        : " + getPreviousOracle()) == true) {
			setDialogAlgorithmInformations(getDialogAlgorithmInformations().replace(
					" ... selected oracle        : " + getPreviousOracle(),
					" ... selected oracle        : " + oracle));
			if (debugMode == true) {
				System.out.println(" ... replaced oracle with   : " + oracle);
			}
		} else {
			extendDialogAlgorithmInformationsWithNewLine(" ... selected oracle        : " + oracle);
			if (debugMode == true) {
				System.out.println(" ... selected oracle        : " + oracle);
			}
		}
		setPreviousOracle(oracle);
	}

	/**
	 * Updates two lines. The partial-size line uses the replace-or-append scheme; when appended it
	 * gets an extra "\n", leaving a blank line after it. The cases line is rebuilt from the
	 * distribution, e.g. [3, 2] gives "3 2 " with a trailing space. On the first call the previous
	 * cases value is empty, so the search key is the bare label.
	 */
	public static void printPartialLanguageSizeAndCasesPerHasseInformations() {
		if (getDialogAlgorithmInformations().contains(
				" ... partial language size  : " + getPreviousPartialLanguageSize()) == true) {
			setDialogAlgorithmInformations(getDialogAlgorithmInformations().replace(
					" ... partial language size  : " + getPreviousPartialLanguageSize(),
					" ... partial language size  : "
							+ PrimeMinerAlgorithmSteps.getPartialLanguageSize()));
			if (debugMode == true) {
				System.out
						.println(" ... partial language size  : " + PrimeMinerAlgorithmSteps.getPartialLanguageSize());
			}
		} else {
			extendDialogAlgorithmInformationsWithNewLine(" ... partial language size  : "
					+ PrimeMinerAlgorithmSteps.getPartialLanguageSize() + "\n");
			if (debugMode == true) {
				System.out
						.println(" ... partial language size  : " + PrimeMinerAlgorithmSteps.getPartialLanguageSize());
			}
		}
		setPreviousPartialLanguageSize(PrimeMinerAlgorithmSteps.getPartialLanguageSize());

		// Reset before rebuilding, so values from an earlier call do not accumulate.
		casesPerHasseDiagram = "";
		for (int nr : PrimeMinerAlgorithmSteps.getPartialLanguageDistribution()) {
			casesPerHasseDiagram = casesPerHasseDiagram.concat(nr + " ");
		}

		if (getDialogAlgorithmInformations().contains(
				" ... cases per Hasse diagram: " + getPreviousCasesPerHasseDiagram()) == true) {
			setDialogAlgorithmInformations(getDialogAlgorithmInformations().replace(
					" ... cases per Hasse diagram: " + getPreviousCasesPerHasseDiagram(),
					" ... cases per Hasse diagram: " + casesPerHasseDiagram));
		} else {
			// Debug output for the cases line is printed only when the line is appended, not when
			// it is replaced.
			if (debugMode == true) {
				System.out.println(" ... cases per Hasse diagram: " + casesPerHasseDiagram);
			}
			extendDialogAlgorithmInformationsWithNewLine(" ... cases per Hasse diagram: "
					+ casesPerHasseDiagram);
			// An empty line is appended, leaving a blank separator after the cases line.
			extendDialogAlgorithmInformationsWithNewLine("");
		}
		setPreviousCasesPerHasseDiagram(casesPerHasseDiagram);
	}

	/**
	 * Appends the text without a line break, so the next addition continues on the same line.
	 */
	public static void extendDialogAlgorithmInformations(String dialogAlgortithmInformations) {
		setDialogAlgorithmInformations(getDialogAlgorithmInformations() + dialogAlgortithmInformations);
	}

	public static void extendDialogAlgorithmInformationsWithNewLine(String dialogAlgortithmInformations) {
		setDialogAlgorithmInformations(getDialogAlgorithmInformations() + dialogAlgortithmInformations + "\n");
	}

	/**
	 * Empties only the report text; the stored previous values used as search keys stay as they
	 * are.
	 */
	public static void clearAlgorithmInformations() {
		dialogAlgorithmInformations = "";
	}

	public static String getDialogAlgorithmInformations() {
		return dialogAlgorithmInformations;
	}

	public static void setDialogAlgorithmInformations(String dialogAlgortithmInformations) {
		PrimeMinerDialog.dialogAlgorithmInformations = dialogAlgortithmInformations;
	}

	public static String getPreviousOracle() {
		return previousOracle;
	}

	public static void setPreviousOracle(String previousOracle) {
		PrimeMinerDialog.previousOracle = previousOracle;
	}

	public static String getPreviousConcurrencies() {
		return previousConcurrencies;
	}

	public static void setPreviousConcurrencies(String previousConcurrencies) {
		PrimeMinerDialog.previousConcurrencies = previousConcurrencies;
	}

	public static int getPreviousPartialLanguageSize() {
		return previousPartialLanguageSize;
	}

	public static void setPreviousPartialLanguageSize(int previousPartialLanguageSize) {
		PrimeMinerDialog.previousPartialLanguageSize = previousPartialLanguageSize;
	}

	public static String getCasesPerHasseDiagram() {
		return casesPerHasseDiagram;
	}

	public static void setCasesPerHasseDiagram(String casesPerHasseDiagram) {
		PrimeMinerDialog.casesPerHasseDiagram = casesPerHasseDiagram;
	}

	public static String getPreviousCasesPerHasseDiagram() {
		return previousCasesPerHasseDiagram;
	}

	public static void setPreviousCasesPerHasseDiagram(String previousCasesPerHasseDiagram) {
		PrimeMinerDialog.previousCasesPerHasseDiagram = previousCasesPerHasseDiagram;
	}

	public JList<String> getList() {
		return list;
	}

	public void setList(JList<String> list) {
		this.list = list;
	}

	/**
	 * Last value the slider reported, or the initial partialLanguageSize; 0 on pages without a
	 * slider.
	 */
	public int getSliderValue() {
		return sliderValue;
	}

	public void setSliderValue(int sliderValue) {
		this.sliderValue = sliderValue;
	}

	/**
	 * Mirrors the checkbox; it starts from parameters.isShowStats() on the second page and is
	 * false on the other pages.
	 */
	public boolean isCheckBoxValue() {
		return checkBoxValue;
	}

	public void setCheckBoxValue(boolean checkBoxValue) {
		this.checkBoxValue = checkBoxValue;
	}
}
