/*
 * Keeps the three views of a button bar and three data-binding variables for them; the setters are
 * abstract, so the code that fills mHeaderItem, mPrimaryAction and mSecondaryAction and pushes
 * them into the views lives in a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.history.viewstate.TicketListFooterViewState;
import app.ticket.status.ActionListener;
import app.tickets.ui.ButtonModel;

public abstract class ButtonBarBinding
  extends ViewDataBinding
{
  public TicketListFooterViewState mHeaderItem;
  /**
   * Only this variable has a getter, which returns whatever was last stored, or null before any
   * set.
   */
  public ActionListener mPrimaryAction;
  public ButtonModel mSecondaryAction;
  public final Button leftButton;
  public final Button primaryButton;
  public final ConstraintLayout buttonBar;
  
  public ButtonBarBinding(Object bindingComponent, View root, int localFieldCount, Button leftButton, Button primaryButton, ConstraintLayout buttonBar)
  {
    super(bindingComponent, root, localFieldCount);
    this.leftButton = leftButton;
    this.primaryButton = primaryButton;
    this.buttonBar = buttonBar;
  }
  
  public ActionListener getPrimaryAction()
  {
    return this.mPrimaryAction;
  }
  
  public abstract void setHeaderItem(TicketListFooterViewState headerItem);
  
  public abstract void setPrimaryAction(ActionListener primaryAction);
  
  public abstract void setSecondaryAction(ButtonModel secondaryAction);
}
