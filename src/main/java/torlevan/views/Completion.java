/*
 * Supplies content assist for the search field that MainView installs through its ContentAssistant
 * for the default content type. It always offers the same single proposal, returns no context
 * information and no validator, and logs each callback to standard output. The text and offset of
 * the request play no part in the result.
 */
package torlevan.views;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;

public class Completion implements IContentAssistProcessor {
    /* (non-Javadoc)
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#computeCompletionProposals(org.eclipse.jface.text.ITextViewer, int)
     */
    public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer,
            int documentOffset) {
        System.out.println("computeCompletionProposals offset " + documentOffset);
        // The proposal replaces the four characters starting at document offset 0 with "test" and
        // places the cursor at its start, since the cursor position counts from the replacement
        // offset.
        return new ICompletionProposal[] {new CompletionProposal("test", 0, 4, 0)};
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#computeContextInformation(org.eclipse.jface.text.ITextViewer, int)
     */
    public IContextInformation[] computeContextInformation(ITextViewer viewer,
            int documentOffset) {
        System.out.println("computeContextInformation offset " + documentOffset);
        // Null means there is no context information to show for any offset.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getCompletionProposalAutoActivationCharacters()
     */
    public char[] getCompletionProposalAutoActivationCharacters() {
        System.out.println("getCompletionProposalAutoActivationCharacters");
        // Null leaves no character that opens the proposal list automatically, so proposals appear
        // only on an explicit request.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getContextInformationAutoActivationCharacters()
     */
    public char[] getContextInformationAutoActivationCharacters() {
        System.out.println("getContextInformationAutoActivationCharacters");
        // Typing 'a' starts the context-information path after the assistant's delay, which yields
        // nothing here.
        return new char[] {'a'};
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getErrorMessage()
     */
    public String getErrorMessage() {
        return "Error";
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getContextInformationValidator()
     */
    public IContextInformationValidator getContextInformationValidator() {
        System.out.println("getContextInformationValidator");
        return null;
    }

}
